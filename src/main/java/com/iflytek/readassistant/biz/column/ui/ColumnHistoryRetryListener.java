/*
 * Retry tap handler for the column history page: each click calls loadMore on the activity's
 * presenter.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

/**
 * 点击重试控件时的监听器
 */
class ColumnHistoryRetryListener implements View.OnClickListener{

    final ColumnHistoryActivity activity;

    ColumnHistoryRetryListener(ColumnHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadMore();
    }
}
