/*
 * Reacts to tab changes in AddLocalFileActivity's pager. The right-hand sort text and icon are
 * shown only on the first page, and each selection records a statistics event.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class LocalFilePageListener implements ViewPager.OnPageChangeListener {
    final AddLocalFileActivity activity;

    LocalFilePageListener(AddLocalFileActivity addLocalFileActivity) {
        activity = addLocalFileActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 shows both views; any other position hides them with GONE so they take no
        // space.
        activity.rightText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        activity.rightIconView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // 切换tab埋点
        EventExtraBuilder extra = EventExtraBuilder.create().setExtra("d_scene", String.valueOf(position));
        // d_scene carries the page index as text, so selecting page 1 sends "1".
        DataStatisticsHelper.recordOpEventWithBuilder("FT01004", extra);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
