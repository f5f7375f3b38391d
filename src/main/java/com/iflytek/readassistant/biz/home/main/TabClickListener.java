/*
 * Handles a tap on one tab. A tap on a different tab switches the pager there without animation. A
 * tap on the tab already showing posts HomeRouteWithPosition with that index on the external bus.
 */
package com.iflytek.readassistant.biz.home.main;

import android.view.View;

import com.iflytek.readassistant.biz.home.HomeRouteWithPosition;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class TabClickListener implements View.OnClickListener{

    final int index;

    final HomeTabAdapter adapter;

    TabClickListener(HomeTabAdapter adapter,int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == adapter.home.viewPager.getCurrentItem()) {
            EventBusManager.getEventBus(EventBusType.EXTERNAL)
                    .post(new HomeRouteWithPosition(index));
        } else {
            adapter.home.viewPager.setCurrentItem(index, false);
        }
    }
}
