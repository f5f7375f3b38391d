/*
 * Row click handler that toggles one category in the activity's selectedDocs, ignoring default
 * categories. It then updates the clicked view, the title toggle and the delete count.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

class ItemSelectListener implements View.OnClickListener {
    ItemSelectListener(DocumentSetManagerActivity.DocumentSetAdapter documentSetAdapter, DocumentSet document) {
        adapter = documentSetAdapter;
        this.document = document;
    }

    final DocumentSetManagerActivity.DocumentSetAdapter adapter;
    final DocumentSet document;

    @Override
    public void onClick(View view) {
        if (adapter.activity.isDefaultCategory(document.getId())) {
            return;
        }
        if (adapter.activity.selectedDocs.containsKey(document)) {
            adapter.activity.selectedDocs.remove(document);
            view.setSelected(false);
        } else {
            adapter.activity.selectedDocs.put(document, true);
            view.setSelected(true);
        }
        // notifyDataSetChanged rebinds every row so each selected state matches selectedDocs
        // again.
        adapter.activity.refreshTitleAndDeleteButton();
        adapter.notifyDataSetChanged();
    }
}
