/*
 * Retry action for the article list's error view: it reloads the current day-listen id straight
 * through the activity's presenter, without going through loadData, and does nothing when no info
 * is set.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

/**
 * 精选内容列表页错误重试监听器
 */

class ErrorRetryClickListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    ErrorRetryClickListener(DayListenArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.dayListenInfo == null){
            return;
        }
        activity.presenter.loadArticles(activity.dayListenInfo.getDayListenId());
    }
}
