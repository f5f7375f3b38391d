/*
 * Toggles one document item in or out of the activity's selection when its row is clicked, then
 * refreshes the activity.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

class DocumentItemClickListener implements View.OnClickListener {

    final DocumentItemManagerActivity.DocumentItemAdapter adapter;
    final DocumentItem item;

    DocumentItemClickListener(DocumentItemManagerActivity.DocumentItemAdapter adapter, DocumentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Selection is tracked by the item's presence as a key in selectedItems. The stored value
        // is always true, so removing the key is what deselects.
        if (adapter.activity.selectedItems.containsKey(item)) {
            adapter.activity.selectedItems.remove(item);
            view.setSelected(false);
        } else {
            adapter.activity.selectedItems.put(item, true);
            view.setSelected(true);
        }

        // The title and buttons are refreshed first, then the rest of the views, so both reflect
        // the new selection.
        adapter.activity.refreshTitleAndButtons();
        adapter.activity.refreshViews();
    }

}
