/*
 * Marks a chapter load in NovelDetailActivity as canceled when its dialog is canceled;
 * ChapterResolveCallback reads the same flag and drops late results.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final NovelDetailActivity activity;

    CancelListener(NovelDetailActivity activity) {this.activity = activity;}

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.loadingChapters = true;
    }
}
