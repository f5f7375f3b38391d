/*
 * Records an analytics event each time the user starts dragging the strip; the settling and idle
 * states are ignored.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.support.v7.widget.RecyclerView;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class SubsScrollListener extends RecyclerView.OnScrollListener {
    final NewsRecSubsView view;

    SubsScrollListener(NewsRecSubsView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            DataStatisticsHelper.recordOpEvent("FT24013");
        }
    }
}
