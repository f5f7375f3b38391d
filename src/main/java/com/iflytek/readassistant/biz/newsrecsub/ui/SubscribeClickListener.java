/*
 * Toggles the subscription for the card's bound SubscribeInfo. When UserSubscribeManager already
 * holds the id it unsubscribes; otherwise it subscribes and shows a confirmation toast. It then
 * records an event whose d_state extra gives the state before the tap.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.view.View;

import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

class SubscribeClickListener implements View.OnClickListener {
    final RecSubItemView itemView;

    SubscribeClickListener(RecSubItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Taps before bindData has stored an info are logged and ignored.
        if (itemView.subscribeInfo == null) {
            SdkLog.debug("RecSubItemView", "subscribeItem " + " mSubscribeBtn onClick()" + "| subscribeInfo is null");
            return;
        }
        boolean hasSubscribed = UserSubscribeManager.getInstance().
                containsSubscribeId(itemView.subscribeInfo.getSubId());
        if (hasSubscribed) {
            SubscribeManager.getInstance().unsubscribe(itemView.subscribeInfo);
        } else {
            SubscribeManager.getInstance().subscribe(itemView.subscribeInfo);
            // The toast is shown as soon as the subscribe call returns, without checking any
            // result.
            ToastUtils.showToast(itemView.getContext(), "订阅成功，\n可在“订阅”频道中查看");
        }
        // d_state is "1" when this tap unsubscribed and "0" when it subscribed.
        DataStatisticsHelper.recordOpEventWithBuilder("FT24014",
                EventExtraBuilder.create().setExtra("d_state", hasSubscribed ? "1" : "0"));

    }
}
