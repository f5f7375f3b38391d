package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialogBuilder;

class ArticleActionClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;
    final CommonNewsDialogBuilder callback;

    ArticleActionClickListener(WeiboArticleActivity activity, CommonNewsDialogBuilder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The playlist is built before the dialog is dismissed. The activity is passed as both
        // arguments.
        WeiboArticleActivity.buildReadableList(activity, activity);
        callback.dismiss();
    }
}
