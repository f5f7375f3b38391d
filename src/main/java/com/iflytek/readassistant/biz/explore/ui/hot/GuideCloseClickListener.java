/*
 * Hides the subscription hint view when its close button is tapped. If the user is not subscribed
 * to that list, it also saves the closure under the list's name, so SubscribeHintView.refreshData
 * skips that name on later refreshes.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHintCloseHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

/**
 * @ClassName: GuideCloseClickListener
 * @Description: 听单引导关闭按钮点击事件
 */
class GuideCloseClickListener implements View.OnClickListener {

    final SubscribeHintResultCallback hintCallback;

    final SubscribeInfo subscribeInfo;

    GuideCloseClickListener(SubscribeHintResultCallback hintCallback,
                                   SubscribeInfo subscribeInfo) {
        this.hintCallback = hintCallback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        hintCallback.hintView.setVisibility(View.GONE);
        // Closing a list the user is subscribed to only hides the hint this time. Nothing is
        // saved, so the hint can appear again on a later refresh.
        if (!SubscribeManager.getInstance().isSubscribed(
                subscribeInfo)) {
            SubscribeHintCloseHelper.getInstance().saveClosed(subscribeInfo.getName());
        }
    }
}
