/*
 * Handles the reply to the share data request made by ShareClickListener. On success it hides
 * loading, reports the share with the returned share URL and id, posts a ShareRouteSpeaker on the
 * SHARE event bus, refreshes user index data and opens Home with the enter-share action. On error
 * it hides loading and passes the error to handleShareError.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.biz.share.data.ShareRouteSpeaker;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.callback.RequestWrapper;

/**
 * 分享接口请求回调
 */
class ShareCallback extends RequestWrapper<ShareResult> {
    ShareCallback(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ShareResult result, long sid) {
        super.onResult(result, sid);
        listener.presenter.hideLoading();
        listener.presenter.reportShareResult(listener.shareData, result.getShareUrl(), result.getShareId());
        EventBusManager.getEventBus(EventBusType.SHARE).post(new ShareRouteSpeaker());
        UserIndexDataManager.getInstance().requestUserIndexData();
        Intent intent = new Intent(listener.presenter.context, Home.class);
        intent.setAction("com.iflytek.readassistant.ACTION_ENTER_SHARE");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the presenter's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.presenter.context.startActivity(intent);
        // The transition is turned off on whatever activity is on top of ActivityStack after
        // startActivity returns.
        Activity targetActivity = ActivityStack.getInstance().getTopActivity();
        if (targetActivity != null) {
            // 取消启动动画
            targetActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onError(String errorId, String error, long sid) {
        super.onError(errorId, error, sid);
        listener.presenter.hideLoading();
        listener.presenter.handleShareError(errorId, error);
    }

    final ShareClickListener listener;
}
