/*
 * Click handler for a category row's rename icon: it opens a RenameDialog on the owning activity
 * for that category and records an operation event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class RenameClickListener implements View.OnClickListener {
    RenameClickListener(DocumentSetManagerActivity.DocumentSetAdapter documentSetAdapter, DocumentSet document) {
        this.adapter = documentSetAdapter;
        this.document = document;
    }

    final DocumentSetManagerActivity.DocumentSetAdapter adapter;
    final DocumentSet document;

    @Override
    public void onClick(View view) {
        // The name is captured before the dialog opens and passed to RenameResultListener, which
        // reports it with the renamed category.
        String name = null;
        if (document != null) {
            name = document.getName();
        }
        RenameDialog dialog = new RenameDialog(adapter.activity);
        dialog.setDocument(document);
        dialog.setCallback(new RenameResultListener(this, name));
        dialog.show();
        DataStatisticsHelper.recordOpEvent("FT01045");
    }
}
