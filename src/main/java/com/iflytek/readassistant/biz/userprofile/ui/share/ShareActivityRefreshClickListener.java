/*
 * Handles the refresh click on the share article screen by asking the activity's presenter to
 * refresh; the clicked view is not used.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 分享内容刷新点击事件
 */
class ShareActivityRefreshClickListener implements View.OnClickListener {
    final UserShareArticleActivity activity;

    ShareActivityRefreshClickListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.refresh();
    }
}
