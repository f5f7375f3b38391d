/*
 * When the wait dialog is canceled, marks the adapter's pending chapter analysis as canceled, so
 * ChapterResolveCallback drops its later result.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final LocalNovelSearchAdapter adapter;

    CancelDialogListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.isCanceled = true;
    }
}
