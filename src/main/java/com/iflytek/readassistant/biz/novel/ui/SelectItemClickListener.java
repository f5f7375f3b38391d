/*
 * Toggles one scan result between checked and unchecked, keeping the view, the item and the
 * fragment's checkedCount in step.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;

class SelectItemClickListener implements View.OnClickListener {
    final LocalDocumentScanFragment.DocumentAdapter adapter;
    final DocumentScanItem item;

    SelectItemClickListener(LocalDocumentScanFragment.DocumentAdapter documentAdapter, DocumentScanItem documentScanItem) {
        adapter = documentAdapter;
        item = documentScanItem;
    }

    @Override
    public void onClick(View view) {
        // The view's selected state decides the direction. A selected view goes to false and the
        // count drops by one; otherwise the count rises by one, so two taps leave it where it
        // started.
        if (view.isSelected()) {
            view.setSelected(false);
            item.setChecked(false);
            adapter.fragment.checkedCount--;
        } else {
            view.setSelected(true);
            item.setChecked(true);
            adapter.fragment.checkedCount++;
        }
        // The button text is refreshed from the new count before the list is redrawn.
        adapter.fragment.updateAddButtonText();
        adapter.notifyDataSetChanged();
    }
}
