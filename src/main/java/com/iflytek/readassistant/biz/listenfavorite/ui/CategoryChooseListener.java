/*
 * Moves the document items the user picked into the set chosen in a DocumentSetChooseDialog, as
 * that dialog's confirm callback. A null choice or a choice equal to the activity's current set
 * only shows a toast. Otherwise the activity's selection is cleared, the items are moved, the move
 * is recorded, the views are refreshed and the chooser is dismissed.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.callback.DocumentSelectCallback;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;

class CategoryChooseListener implements DocumentSelectCallback {

    final DocumentItemManagerActivity activity;
    final ArrayList<DocumentItem> items;
    final DocumentSetChooseDialog dialog;

    CategoryChooseListener(DocumentItemManagerActivity activity, ArrayList<DocumentItem> items, DocumentSetChooseDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onDocumentSelected(DocumentSet set) {
        if (set == null) {
            activity.showToast("请选择听单");
            return;
        }

        // Choosing the set the items are already in moves nothing and leaves the chooser open, so
        // the user can pick another set.
        if (StringUtils.isEquals(activity.documentSet.getId(), set.getId())) {
            activity.showToast("文章已存在");
            return;
        }

        // The selection is cleared before the move so that refreshViews shows no moved item as
        // still selected.
        activity.selectedItems.clear();
        // The pseudo set with id "category_none" is passed to addToCategory as null rather than as
        // a set.
        if ("category_none".equals(set.getId())) {
            DocumentListController.getInstance().addToCategory(items, null);
            activity.showToast("已分类到“未分类”");
        } else {
            DocumentListController.getInstance().addToCategory(items, set);
            activity.showToast("已分类到“" + set.getName() + "”");
        }

        // The statistics call gets the activity's own set, which is the set the items leave, not
        // the target.
        RecommendStatisticsHelper.getInstance().recordDocumentItemsCategoryChangeEvent(items, activity.documentSet);
        activity.refreshViews();
        dialog.dismiss();
    }

}
