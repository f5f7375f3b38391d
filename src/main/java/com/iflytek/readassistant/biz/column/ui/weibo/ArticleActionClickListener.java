/*
 * Click handler for a dialog action. It asks the WeiboArticleActivity to open Weibo and then
 * dismisses the dialog through the builder it was given. The constructor's caller supplies both
 * the activity and the builder.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog.CommonNewsDialogBuilder;

class ArticleActionClickListener implements View.OnClickListener {
    final WeiboArticleActivity activity;
    final CommonNewsDialogBuilder callback;

    ArticleActionClickListener(WeiboArticleActivity activity, CommonNewsDialogBuilder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Weibo is opened before the dialog is dismissed.
        activity.openWeibo(activity);
        callback.dismiss();
    }
}
