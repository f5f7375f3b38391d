package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.List;

class DeleteItemsCallback extends ActionSheetBuilder.ClickPolicy {

    final DocumentItemManagerActivity activity;
    final List<DocumentItem> items;

    DeleteItemsCallback(DocumentItemManagerActivity activity, List<DocumentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean onPositiveClick() {
        // The deletion runs inside onPositiveClick. The selection is cleared first so no deleted
        // item stays selected, then the parent's result is returned.
        activity.selectedItems.clear();
        activity.deleteItems(items);
        activity.refreshViews();
        activity.showToast("删除成功");
        return super.onPositiveClick();
    }
}
