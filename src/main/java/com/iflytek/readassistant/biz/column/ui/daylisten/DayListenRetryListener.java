/*
 * Retry tap handler for the day-listen page: each click reruns the presenter's loadData, network
 * check included.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

/**
 * 点击重试时重新加载每日听数据
 */
class DayListenRetryListener implements View.OnClickListener {

    final DayListenActivity activity;

    DayListenRetryListener(DayListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadData();
    }
}
