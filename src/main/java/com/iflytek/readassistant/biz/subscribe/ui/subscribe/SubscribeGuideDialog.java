/*
 * Shows a dialog whose body is a grid of subscription sources that the user toggles through a
 * SubscribeGuideAdapter. On the footer's negative button, it uploads the sources left switched on
 * and then closes. The constructor hands the given list to the adapter, and the adapter is what
 * gets read back at click time. The upload goes through SubscribeIdsUploadHelper with a
 * SubscribeGuideDialogCallback, so its outcome is handled after the dialog has already been
 * dismissed.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅引导对话框 <br>
 * 功能：点击按钮后上传用户已订阅的信息并关闭对话框
 */
public class SubscribeGuideDialog extends ButtonDialog {

    private static final String TAG = "SubscribeGuideDialog";

    private GridView mGvSubscribe;

    private SubscribeGuideAdapter mAdapter;
    private List<SubscribeInfo> mSubscribeInfoList;
    private SubscribeIdsUploadHelper mSubscribeIdsUploadHelper;

    /**
     * Created by a field initializer, which Java runs after the super constructor returns, so it
     * exists before any click can reach onNegativeClick.
     */
    private ResultCallback<Object> mSubscribeTypeCallback = new SubscribeGuideDialogCallback(this);

    public SubscribeGuideDialog(Context context, List<SubscribeInfo> subscribeInfoList) {
        super(context);
        mSubscribeInfoList = subscribeInfoList;
        mAdapter = new SubscribeGuideAdapter(getContext());
        mAdapter.setSubscribeInfos(mSubscribeInfoList);
        // mGvSubscribe is only assigned in onBodyAdded, so this line needs the base constructor to
        // have added the body already; giving that field an initializer would reset it to null
        // once super returns.
        mGvSubscribe.setAdapter(mAdapter);
        mSubscribeIdsUploadHelper = new SubscribeIdsUploadHelper();
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_subscribe_guide, null);
    }

    @Override
    protected void onBodyAdded(View body) {
        mGvSubscribe = (GridView) body.findViewById(R.id.ra_subscribe_guide_grid_view);
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context,
                                        FooterClickCallback clickCallback) {
        return new ThinFooter(context, clickCallback);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Keeps only non-null entries flagged as subscribed, read from the adapter; for example, three
     * entries with only the second unsubscribed yield a list of the first and third.
     */
    @Override
    protected void onNegativeClick(View view) {
        List<SubscribeInfo> userSubscribeInfoList = new ArrayList<SubscribeInfo>();
        List<SubscribeInfo> subscribeInfoList = mAdapter.getSubscribeInfos();
        for (SubscribeInfo subscribeInfo : subscribeInfoList) {
            if (subscribeInfo != null && subscribeInfo.isSubed()) {
                userSubscribeInfoList.add(subscribeInfo);
            }
        }

        SdkLog.debug(TAG, "onClickNegativeBtn() | userSubscribeInfoList = "
                + userSubscribeInfoList);

        uploadSubscribeInfo(userSubscribeInfoList);

        // Dismisses without waiting for the upload, whose result arrives later on the callback.
        this.dismiss();
    }

    @Override
    protected void onLayoutCreated(View contentView) {
        super.onLayoutCreated(contentView);

        SkinManagerFactory.createSkinAttrBuilder(contentView).addAttr("background", R.color.color_white_bg).applySkin(false);
    }

    /**
     * 上传用户订阅信息
     */
    private void uploadSubscribeInfo(List<SubscribeInfo> subscribeInfoList) {

        // An empty or null selection sends no request at all and only logs.
        if (subscribeInfoList != null && !subscribeInfoList.isEmpty()) {
            mSubscribeIdsUploadHelper.sendSubscribeRequest(subscribeInfoList,
                    mSubscribeTypeCallback);
        } else {
            SdkLog.debug(TAG, "uploadUserSubscribe() | subscribeInfoList is null ");
        }
    }

}
