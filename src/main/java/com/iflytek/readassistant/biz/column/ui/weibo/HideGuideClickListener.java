/*
 * Click handler that hides the activity's floatingButton with View.GONE, which also removes it
 * from layout.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

class HideGuideClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;

    HideGuideClickListener(WeiboArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.floatingButton.setVisibility(View.GONE);
    }
}
