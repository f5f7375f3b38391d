/*
 * Shows a dialog with an image, a start button and a close button, and turns taps on them into
 * actions taken from an AlertMessage. The layout is inflated in bindBodyView and its three views
 * are found in onBodyViewBind. initView, called from each constructor, attaches one shared click
 * listener to those views. The start button runs the second action in the message's list through
 * startAnswer, and the image runs the first action through startIntroduce. Both paths dismiss the
 * dialog, and dismiss recycles any bitmap given to setImageBitmap.
 */
package com.iflytek.readassistant.biz.actvitiy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.utils.ActionUtils;
import com.iflytek.readassistant.biz.data.entities.subentities.AlertMessage;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.session.model.UserSessionHelper;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * 春节弹窗 ui
 */
public class NewYearGuideDialog extends AbsComposeDialog {

    public static final String TAG = "NewYearGuideDialog";

    private TextView mBeginBtn;
    private ImageView mCloseBtn;
    private ImageView mPicPart;
    /**
     * Supplies both the action list and the type checked on image taps; it is set only by
     * setAlertMessage and stays null until then.
     */
    AlertMessage mAlertMessage;
    /**
     * Kept so dismiss can recycle the same bitmap that was shown.
     */
    private Bitmap mImgBitmap;

    /**
     * One listener is shared by all three views and branches on the clicked view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_year_guide_begin_btn:
                    // 立即开始做题 按钮
                    DataStatisticsHelper.recordOpEvent("FT17002");
                    // The callback ignores its result flag and calls startAnswer whenever it is
                    // invoked.
                    UserSessionHelper.interceptResume(
                            new UserSessionHelper.InterceptResumeOperation() {
                                @Override
                                public void doSomething(boolean result) {
                                    startAnswer();
                                }
                            });
                    break;
                case R.id.new_year_guide_close_btn:
                    // 关闭按钮
                    dismiss();
                    break;
                case R.id.new_year_guide_pic_part:
                    // 顶部图片
                    DataStatisticsHelper.recordOpEvent("FT17003");
                    // Only message type "1" routes the image tap through interceptResume. Any
                    // other type, including null or empty, calls startIntroduce directly.
                    if (!TextUtils.isEmpty(mAlertMessage.getType())
                            && "1".equals(mAlertMessage.getType())
                            ) {
                        UserSessionHelper.interceptResume(
                                new UserSessionHelper.InterceptResumeOperation() {
                                    @Override
                                    public void doSomething(boolean result) {
                                        startIntroduce();
                                    }
                                });
                    } else {
                        startIntroduce();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public NewYearGuideDialog(Context context) {
        super(context);
        initView();
    }

    public NewYearGuideDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    /**
     * 接收并处理对应的alert_message
     *
     * @param alertMessage
     */
    public void setAlertMessage(AlertMessage alertMessage) {
        // A null message is ignored, so any message set earlier stays in place.
        if (alertMessage == null) {
            return;
        }
        mAlertMessage = alertMessage;
    }

    public void setImageBitmap(Bitmap imgBitmap) {
        // A null bitmap is ignored. Otherwise the bitmap is displayed at once, so the image view
        // must already be bound.
        if (imgBitmap == null) {
            return;
        }

        mImgBitmap = imgBitmap;
        mPicPart.setImageBitmap(mImgBitmap);
    }

    /**
     * Calls setOnClickListener on the three views, so they must already have been set by
     * onBodyViewBind when this runs.
     */
    private void initView() {
        mBeginBtn.setOnClickListener(mClickListener);
        mCloseBtn.setOnClickListener(mClickListener);
        mPicPart.setOnClickListener(mClickListener);
    }


    @Override
    protected View bindBodyView(Context context) {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against a container.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_short_activity, null);
    }

    @Override
    protected void onBodyViewBind(View bodyView) {
        mBeginBtn = (TextView) bodyView.findViewById(R.id.new_year_guide_begin_btn);
        mCloseBtn = (ImageView) bodyView.findViewById(R.id.new_year_guide_close_btn);
        mPicPart = (ImageView) bodyView.findViewById(R.id.new_year_guide_pic_part);
    }

    @Override
    protected void onContentViewBind(View contentView) {
        super.onContentViewBind(contentView);
    }

    @Override
    public void show() {
        super.show();
        // The statistics event is recorded only after super.show has returned.
        DataStatisticsHelper.recordOpEvent("FT17001");
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        // Returning null here, and in bindFooterView below, gives the dialog no bottom splitter
        // and no footer.
        return null;
    }

    @Override
    protected AbsFooterView bindFooterView(Context context,
                                           final IFooterViewContainer footerViewContainer) {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 立即开始做大年夜的题
     */
    final void startAnswer() {
        if (mAlertMessage == null) {
            Logging.d(TAG, "startAnswer()| mAlertMessage is null");
            return;
        }

        List<ActionInfo> actionInfoList = mAlertMessage.getActionInfoList();
        // The list needs at least two entries because the second one is used. For example, a
        // one-entry list is logged and skipped here, while startIntroduce would still run with
        // that entry.
        if (ArrayUtils.isEmpty(actionInfoList) || actionInfoList.size() < 2) {
            Logging.d(TAG, "startAnswer()| actionInfoList is null");
            return;
        }

        ActionInfo actionInfo = actionInfoList.get(1);
        if (actionInfo == null) {
            Logging.d(TAG, "startAnswer()| actionInfo is null");
            return;
        }

        ActionUtils.executeAction(actionInfo, "new_year_activity_dialog",
                "new_year_activity_dialog_answer_btn");

        // The dialog is dismissed only after the action has executed. Each early return above
        // leaves the dialog open.
        dismiss();
    }

    /**
     * 来大声朗读是什么
     */
    final void startIntroduce() {
        if (mAlertMessage == null) {
            Logging.d(TAG, "startAnswer()| mAlertMessage is null");
            return;
        }

        List<ActionInfo> actionInfoList = mAlertMessage.getActionInfoList();
        if (ArrayUtils.isEmpty(actionInfoList)) {
            Logging.d(TAG, "startAnswer()| actionInfoList is null");
            return;
        }

        // Only the first action is used, so a single-entry list is enough here.
        ActionInfo actionInfo = actionInfoList.get(0);
        if (actionInfo == null) {
            Logging.d(TAG, "startAnswer()| actionInfo is null");
            return;
        }

        //登录用户的链接拼接uid，accountId，msgId，osid
        if (!UserSessionFactory.getUserSessionManager().isAnonymous()
                && !TextUtils.isEmpty(actionInfo.getLinkUrl())) {
            actionInfo.setLinkUrl(actionInfo.getLinkUrl()
                    + "uid=" + UidManager.getInstance().getUidCache()
                    + "&accountId=" + UserSessionFactory.getUserSessionManager().getUserInfo().getUserId()
                    + "&msgId=" + mAlertMessage.getMsgId() + "&osid=" + IflyEnviroment.getOSId());
        }

        ActionUtils.executeAction(actionInfo, "new_year_activity_dialog",
                "new_year_activity_dialog_content");

        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. A recycled bitmap can no longer be drawn, so a new one must be
        // passed to setImageBitmap before the dialog is shown again.
        if (mImgBitmap != null) {
            mImgBitmap.recycle();
        }
    }
}
