/*
 * Toggles the subscribed state of one guide item on click, then notifies the adapter's listener
 * when one is set.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

class SubscribeItemClickListener implements View.OnClickListener {
    final SubscribeGuideAdapter adapter;
    final SubscribeGuideAdapter.SubscribeGuideViewHolder holder;
    final SubscribeInfo info;

    SubscribeItemClickListener(SubscribeGuideAdapter adapter, SubscribeGuideAdapter.SubscribeGuideViewHolder holder, SubscribeInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The view is updated from the old flag before the flag flips, so both end up matching.
        // For example, subed false gives selected true and subed true.
        holder.rootView.setSelected(!info.isSubed());
        info.setSubed(!info.isSubed());
        if (adapter.listener != null) {
            adapter.listener.onSubscribeClick(info);
        }
    }
}
