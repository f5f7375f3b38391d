/*
 * Toggles the subscription shown in the hint view. It asks SubscribeManager for the current state,
 * sets the subscribe button's selection to the new state, then subscribes or unsubscribes. A Umeng
 * click event is logged before the toggle. An operation event carrying the list name and resulting
 * state is logged after it.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

/**
 * @ClassName: GuideSubscribeClickListener
 * @Description: 听单引导订阅按钮点击事件
 */
class GuideSubscribeClickListener implements View.OnClickListener {

    final SubscribeHintResultCallback hintCallback;

    final SubscribeInfo subscribeInfo;

    GuideSubscribeClickListener(SubscribeHintResultCallback hintCallback,
                            SubscribeInfo subscribeInfo) {
        this.hintCallback = hintCallback;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void onClick(View v) {
        UmengEventHelper.recordEvent("broadcast_subscribe_guide_click");
        // 如果订阅了则取消订阅
        if (SubscribeManager.getInstance().isSubscribed(
                subscribeInfo)) {
            // The button's selection is changed here directly, before the manager is called, in
            // both branches.
            hintCallback.hintView.subscribeButton
                                .setSelected(false);
            SubscribeManager.getInstance().unsubscribe(
                    subscribeInfo);
        }

        // 如果取消了订阅，则重新订阅
        else {
            hintCallback.hintView.subscribeButton
                                .setSelected(true);
            SubscribeManager.getInstance().subscribe(
                    subscribeInfo);
        }

        // d_state is read back from the button after the toggle. It is "0" when the button ended
        // selected (just subscribed) and "1" when it ended unselected.
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT05016",
                EventExtraBuilder.create()
                        .setExtra("d_name", subscribeInfo.getName())
                        .setExtra("d_state", hintCallback.hintView.subscribeButton
                                .isSelected() ? "0" : "1"));
    }
}
