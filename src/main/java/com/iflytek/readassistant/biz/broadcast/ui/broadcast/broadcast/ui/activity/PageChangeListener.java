/*
 * Relays ViewPager page events to the activity's NavigatorHelper, which drives the indicator
 * animation. On each page selection it records a statistic for page 1 and posts a ProgressEvent
 * with the position on the SETTING bus.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.broadcast.event.ProgressEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BroadcastActivity activity;

    PageChangeListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        activity.navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.navigator.onPageSelected(position);
        if (1 == position){
            DataStatisticsHelper.recordOpEvent("FT06042");
        }
        // Posted for every selection, including page 0, so subscribers learn each page change.
        EventBusManager.getEventBus(EventBusType.SETTING)
                .post(new ProgressEvent(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.navigator.onPageScrollStateChanged(state);
    }
}
