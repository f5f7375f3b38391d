/*
 * Applies a batch delete of the selected document sets from the manager screen, in one of two
 * modes picked in the delete dialog: keep the articles but move them to no category, or delete
 * them together with the sets. Each mode builds a list of sync events per set and sends them
 * together in one handleEvents call. It then clears the activity's selection, drops the sets
 * locally, redraws and shows a toast. Items and sets without a server id produce no sync event and
 * are only changed locally.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class DeleteTaskCallback implements DocumentSetDeleteDialog.DeleteDialogListener {
    final DocumentSetManagerActivity activity;
    /**
     * Raw list that both handlers cast to DocumentSet, so it must hold only DocumentSet elements.
     */
    final List items;

    DeleteTaskCallback(DocumentSetManagerActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onDeleteCategory() {
        final List<SyncEventItem> eventItems = new ArrayList<>();
        for (DocumentSet set : (List<DocumentSet>) this.items) {
            List<DocumentItem> itemUrls = new ArrayList<>();
            List<DocumentItem> sets = DocumentListController.getInstance().getItemsOf(set);
            if (sets != null) {
                for (DocumentItem item : sets) {
                    if (!TextUtils.isEmpty(item.getServerId())) {
                        itemUrls.add(item);
                    }
                }
            }

            // When none of a set's articles has a server id this list is empty and no move event
            // is queued; passing null as the category moves the articles to no category. Example:
            // a set with three articles, two of them synced, yields one move event for those two
            // plus one delete event for the set.
            if (!CollectionUtils.isEmpty(itemUrls)) {
                // 分类下所有文章转到无分类
                eventItems.add(SyncHelper.modifyArticlesCategory(null, itemUrls));
            }

            if (!TextUtils.isEmpty(set.getServerId())) {
                eventItems.add(SyncHelper.deleteCategories(set.getServerId()));
            }
        }

        // The call is skipped when nothing was synced, so a purely local set sends no events at
        // all.
        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.handleEvents(eventItems);
        }
        activity.selectedDocs.clear();
        activity.deleteDocuments(this.items);
        activity.refreshViews();
        activity.showToast("删除成功");
    }


    @Override
    public void onDeleteCategoryAndArticles() {
        final List<SyncEventItem> eventItems = new ArrayList<>();
        for (DocumentSet set : (List<DocumentSet>) this.items) {
            List<String> itemUrls = new ArrayList<>();
            List<DocumentItem> sets = DocumentListController.getInstance().getItemsOf(set);
            if (sets != null) {
                for (DocumentItem item : sets) {
                    if (!TextUtils.isEmpty(item.getServerId())) {
                        itemUrls.add(item.getServerId());
                    }
                }
            }

            // Only the server ids are passed here, as an array, unlike the move event in the other
            // mode, which takes the items.
            if (!CollectionUtils.isEmpty(itemUrls)) {
                // 删除分类下所有文章
                eventItems.add(SyncHelper.deleteArticles(itemUrls.toArray(new String[0])));
            }

            if (!TextUtils.isEmpty(set.getServerId())) {
                eventItems.add(SyncHelper.deleteCategories(set.getServerId()));
            }
        }

        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.handleEvents(eventItems);
        }

        activity.selectedDocs.clear();
        activity.removeDocuments(this.items);
        activity.refreshViews();
        activity.showToast("删除成功");
    }
}
