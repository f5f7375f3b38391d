/*
 * Shows an alert message as a dialog with a picture, a start button and a close button, and runs
 * the message's first action when the user starts. The body layout is inflated in createBodyView
 * and its views are found in onBodyAdded; the constructors then attach one shared
 * NewYearGuideClickListener to all three views. setAlertMessage and setBitmap fill in the content,
 * startAnswer is reached from the listener directly or after login, and dismiss recycles the
 * bitmap.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public class NewYearGuideDialog extends ButtonDialog {
    public static final String TAG = "NewYearGuideDialog";

    private TextView beginButton;
    private ImageView picView;
    private Bitmap bitmap;
    private ImageView closeButton;
    /**
     * Dispatches by view id, so one instance serves the start button, the close button and the
     * picture.
     */
    private View.OnClickListener clickListener = new NewYearGuideClickListener(this);
    /**
     * Package-private so the click listener can read its type; stays null until setAlertMessage
     * gets a non-null value.
     */
    AlertMessage alertMessage;

    public NewYearGuideDialog(Context ctx) {
        super(ctx);
        // Needs the views looked up in onBodyAdded to be set already.
        bindClickListeners();
    }

    public NewYearGuideDialog(Context ctx, int themeId) {
        super(ctx, themeId);
        bindClickListeners();
    }


    public void setAlertMessage(AlertMessage alertMessage) {
        if (null == alertMessage) {
            return;
        }
        this.alertMessage = alertMessage;
    }

    /**
     * A null bitmap is ignored; a set one is kept so dismiss can recycle it, so the caller must
     * not use it again after dismiss.
     */
    public void setBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        this.bitmap = bitmap;
        picView.setImageBitmap(this.bitmap);
    }

    private void bindClickListeners() {
        beginButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        picView.setOnClickListener(clickListener);
    }


    @Override
    protected View createBodyView(Context context) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        return mLayoutInflater.inflate(R.layout.ra_dialog_short_activity, null);
    }

    /**
     * No extra view and no footer: every button lives in the body layout.
     */
    @Override
    protected View createExtraView(Context context) {
        return null;
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        return null;
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        beginButton = (TextView) bodyView.findViewById(R.id.new_year_guide_begin_btn);
        closeButton = (ImageView) bodyView.findViewById(R.id.new_year_guide_close_btn);
        picView = (ImageView) bodyView.findViewById(R.id.new_year_guide_pic_part);
    }

    @Override
    protected void onLayoutCreated(View root) {
        super.onLayoutCreated(root);

    }

    @Override
    public void show() {
        super.show();
        DataStatisticsHelper.recordOpEvent("FT17001");
    }


    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Runs only the first action of the message; when the message or its action list is missing,
     * it returns without dismissing.
     */
    void startAnswer() {
        if (null == alertMessage) {
            SdkLog.debug(TAG, "startAnswer()| mAlertMessage is null");
            return;
        }
        List<ActionInfo> actionInfoList = alertMessage.getActionInfoList();
        if (CollectionUtils.isEmpty(actionInfoList)) {
            SdkLog.debug(TAG, "startAnswer()| actionInfoList is null");
            return;
        }
        ActionInfo actionInfo = actionInfoList.get(0);
        // For anonymous users with a link, uid, account id, message id and OS name are appended to
        // the link as is, with no separator before uid, and the change is made on the action
        // object held by the message.
        if (UserSessionProvider.getUserSession().isAnonymous() && !TextUtils.isEmpty(actionInfo.getLinkUrl())) {
            actionInfo.setLinkUrl(actionInfo.getLinkUrl() + "uid=" + UidManager.getInstance().getUid()
                    + "&accountId=" + UserSessionProvider.getUserSession().getUserInfo().getUserId() + "&msgId=" + alertMessage.getMsgId() + "&osid=" + EnvironmentInfo.getOsName());
        }
        if (null == actionInfo) {
            SdkLog.debug(TAG, "startAnswer()| actionInfo is null");
            return;
        }

        // Passes fixed source names along with the action, then closes the dialog.
        ActionUtils.executeAction(actionInfo, "new_year_activity_dialog",
                "new_year_activity_dialog_content");
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != bitmap) {
            bitmap.recycle();
        }
    }
}
