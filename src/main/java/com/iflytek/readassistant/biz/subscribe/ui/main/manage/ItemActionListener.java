/*
 * Receives subscribe-button actions from the SubscribeInfoView rows that SubscribeInfoAdapter
 * builds; on each click it only records a named event through UmengEventHelper.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

class ItemActionListener implements SubscribeInfoView.SubscribeInfoListener {

    final SubscribeInfoAdapter adapter;

    ItemActionListener(SubscribeInfoAdapter adapterInstance) {
        this.adapter = adapterInstance;
    }

    @Override
    public void onSubscribeClick(SubscribeInfo subscribeInfo) {
        UmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");

    }
}
