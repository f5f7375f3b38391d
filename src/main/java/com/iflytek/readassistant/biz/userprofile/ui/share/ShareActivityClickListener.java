/*
 * Handles a click that opens the share management screen: it records an operation event, then
 * passes the activity presenter's current share list to UserShareManageActivity.start.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 打开分享管理页的点击事件
 */
class ShareActivityClickListener implements View.OnClickListener {
    final UserShareArticleActivity activity;

    ShareActivityClickListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT09009");
        UserShareManageActivity.start(activity, activity.presenter.getShareList());
    }
}
