/*
 * Click handler for a dialog button whose only effect is to dismiss the dialog through the builder
 * passed in at construction, leaving the activity as it was.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog.CommonNewsDialogBuilder;

class ArticleCallbackClickListener implements View.OnClickListener {

    final WeiboArticleActivity activity;

    final CommonNewsDialogBuilder callback;

    ArticleCallbackClickListener(WeiboArticleActivity activity, CommonNewsDialogBuilder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
