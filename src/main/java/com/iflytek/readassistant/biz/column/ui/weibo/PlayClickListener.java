package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;

    PlayClickListener(WeiboArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until column info is set, so no request is sent for a missing column.
        if (activity.columnInfo == null) {
            return;
        }
        activity.presenter.sendDayListenArticleRequest(activity.columnInfo.getColumnId());
    }
}
