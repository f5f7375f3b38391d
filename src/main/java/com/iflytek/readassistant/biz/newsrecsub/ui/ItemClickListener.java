/*
 * Opens the subscription detail screen when a recommended card is tapped, passing the card's bound
 * SubscribeInfo as a serializable extra.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.log.SdkLog;

class ItemClickListener implements View.OnClickListener {
    final RecSubItemView itemView;

    ItemClickListener(RecSubItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Nothing is bound until RecSubItemView.bindData receives a non-null info, so taps before
        // that are logged and ignored.
        if (itemView.subscribeInfo == null) {
            SdkLog.debug("RecSubItemView", "subscribeItem onClick()| subscribeInfo is null");
            return;
        }
        DataStatisticsHelper.recordOpEvent("FT24015");
        Bundle bundle = new Bundle();
        // Any screen reading this extra must use this same key.
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO",
                itemView.subscribeInfo);
        AndroidUtil.gotoActivity(v.getContext(), SubscribeDetailActivity.class, bundle);
    }
}
