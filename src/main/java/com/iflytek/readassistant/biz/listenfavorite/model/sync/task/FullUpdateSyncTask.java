/*
 * Rebuilds the local document store from a full server snapshot of categories, articles and the
 * relations between them. When the lists arrive, local items and sets that already carry a server
 * id are deleted, and those without one are set aside by client id. The snapshot's categories and
 * articles are then inserted fresh, replacing any set-aside entry with the same client id, and
 * relations are relinked. Local-only entries the snapshot lacked are re-queued as create events,
 * the client data version moves to the snapshot version, and onComplete or onFullError reports the
 * outcome before a document change event is posted.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetAllListenItemSyncRequestHelper;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.ListenRelation;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullUpdateSyncTask extends SyncTask
        implements GetAllListenItemSyncRequestHelper.GetAllListenItemSyncListener {

    /**
     * Log tag, also returned as the task name.
     */
    private static final String TAG = "FullUpdateSyncTask";

    @Override
    public void execute() {
        // Registers this task as the helper's listener so the helper can report through onIdResult
        // and onListsLoaded.
        GetAllListenItemSyncRequestHelper getAllListenItemSyncRequestHelper = new GetAllListenItemSyncRequestHelper();
        getAllListenItemSyncRequestHelper.setListener(this);
    }

    /**
     * Failure path of the listener: unless the task was cancelled, the received data string is
     * passed on as the error code of a full-update failure, with no detail.
     */
    @Override
    public void onIdResult(long version, String data) {
        SdkLog.debug(TAG, "onError() errorCode = " + data);
        if (canceled) {
            SdkLog.debug(TAG, "onError() task is canceled");
            return;
        }

            getCallback().onFullError(data, null);
    }

    @Override
    public void onListsLoaded(
            List<ListenCategory> listenCategoryList,
            List<ListenArticle> listenItemList,
            List<ListenRelation> listenRelationList, long version) {
        // Sizes are read before the cancel check, so both lists must be non-null even when the
        // task was cancelled.
        SdkLog.debug(TAG, "onAllListenItemGet() " + listenCategoryList.size() + " category, " +
                listenItemList.size() + " article, version = " + version +
                ", listenCategoryList = " + listenCategoryList + ", listenItemList = " +
                listenItemList + ", listenRelationList = " + listenRelationList);

        if (canceled) {
            SdkLog.debug(TAG, "onAllListenItemGet() task in canceled");
            return;
        }

        // Article and relation client ids are normalized in place before any lookup, so the
        // matching below uses the normalized form; category ids are used as received.
        normalizeNames(listenItemList, listenRelationList);

        try {
            // 合并文章sid到本地文档
            Map<String, Pair<DocumentItem, String>> idsToDocAndCategoryIdMap = new HashMap<>();
            List<DocumentItem> docWithSidList = new ArrayList<>();
            List<DocumentItem> allItemList = DocumentListController.getInstance().getAllEntries();
            if (!CollectionUtils.isEmpty(allItemList)) {
                for (DocumentItem item : allItemList) {
                    if (item == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(item.getServerId())) {
                        docWithSidList.add(item);
                    } else {
                        List<DocumentSet> existingGroups = DocumentListController
                                .getInstance().getCategoriesOf(item.getOriginId());
                        String categoryId = null;
                        if (!CollectionUtils.isEmpty(existingGroups)) {
                            // Only the first category is kept, so an item in several categories is
                            // relinked to just one of them at the end.
                            categoryId = existingGroups.get(0).getId();
                        }

                        idsToDocAndCategoryIdMap.put(item.getOriginId(),
                                new Pair<>(item, categoryId));
                    }
                }
            }
            // Every local item with a server id is deleted, so the server's state wins: such an
            // item comes back only if the snapshot lists it.
            DocumentListController.getInstance().getStore().deleteItems(docWithSidList);

            // 合并分类sid到本地分类
            List<DocumentSet> groupsToBeRestored = new ArrayList<>();
            // Local sets without a server id, keyed by id; entries still here after the snapshot
            // loop have no server counterpart and are queued as new categories.
            Map<String, DocumentSet> categoryItemMap = new HashMap<>();
            List<DocumentSet> groups = DocumentListController.getInstance().getAllRecords();
            if (!CollectionUtils.isEmpty(groups)) {
                for (DocumentSet group : groups) {
                    if (group == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(group.getServerId())) {
                        groupsToBeRestored.add(group);
                    } else {
                        categoryItemMap.put(group.getId(), group);
                    }
                }
            }
            // Same rule for sets: any set with a server id is dropped and can return only from the
            // snapshot.
            DocumentListController.getInstance().getStore().deleteSets(groupsToBeRestored);

            List<DocumentSet> categoryItems = new ArrayList<>();
            for (int i = 0, size = listenCategoryList.size(); i < size; i++) {
                ListenCategory listenCategory = listenCategoryList.get(i);
                String categoryId = listenCategory.getCategoryCid();
                // A local-only set whose id matches a server category is removed and taken out of
                // the map, so it is replaced by the server copy and not queued as new.
                DocumentSet existing = categoryItemMap.get(categoryId);
                if (existing != null) {
                    DocumentListController.getInstance().getStore().removeSet(existing);
                    categoryItemMap.remove(categoryId);
                }
                // Built from scratch, so a matched set's local name, order and update time are
                // overwritten by the server's values.
                DocumentSet item = new DocumentSet();
                item.setId(categoryId);
                item.setServerId(listenCategory.getCategorySid());
                item.setName(listenCategory.getName());
                item.setUpdateTime(listenCategory.getUpdateTime());
                item.setOrder(listenCategory.getOrder());
                categoryItems.add(item);
            }

            DocumentListController.getInstance().getStore().addSets(categoryItems);

            // 恢复文章到本地
            List<DocumentItem> toBeUnmarked = new ArrayList<>();
            for (int i = 0, size = listenItemList.size(); i < size; i++) {
                ListenArticle listenArticle = listenItemList.get(i);
                String articleId = listenArticle.getItemCid();
                // Same matching for articles: a local-only item with the snapshot's client id is
                // removed from the store and from the map before the server copy is built.
                Pair<DocumentItem, String> pair = idsToDocAndCategoryIdMap.get(articleId);
                if (pair != null) {
                    DocumentListController.getInstance().getStore().removeItem(pair.first);
                    idsToDocAndCategoryIdMap.remove(articleId);
                }

                DocumentItem articleItem = new DocumentItem();
                articleItem.setServerId(listenArticle.getItemSid());
                articleItem.setOriginId(articleId);
                articleItem.setUpdateTime(listenArticle.getUpdateTime());
                articleItem.setOrder(listenArticle.getOrder());
                // The server's source code selects the ArticleSource, which in turn selects the id
                // prefix type passed to MetaDataUtils to build the metadata.
                ArticleSource source = ArticleSource.fromCode(listenArticle.getSource());
                articleItem.setSource(source);
                IdPrefixType idPrefixType = ContentTypeUtils.toSourceType(source);
                MetaData metaData = MetaDataUtils.buildMetaData(listenArticle.getArticleInfo(), idPrefixType);
                // The metadata origin id is set to the normalized client id so it agrees with the
                // item's origin id.
                metaData.setOriginId(listenArticle.getItemCid());
                articleItem.setMetaData(metaData);

                toBeUnmarked.add(articleItem);
            }

            DocumentListController.getInstance().getStore().insertItems(toBeUnmarked);

            // 保存文章与分类的关系
            for (ListenRelation listenRelation : listenRelationList) {
                // Links are made only after both sets and items have been inserted, so each
                // relation's category and article from the snapshot are already in the store.
                DocumentListController.getInstance().getStore()
                        .linkRecords(listenRelation.getItemCid(), listenRelation.getCategoryCid());
            }

            // 补全新建事件
            SyncHelper.clearSyncDb();
            // Once the pending sync queue has been cleared, each leftover local-only set is queued
            // as its own add-category event carrying its update time.
            for (Map.Entry<String, DocumentSet> entry : categoryItemMap.entrySet()) {
                DocumentSet item = entry.getValue();
                SyncHelper.handleEventItems(new SyncEventItem[]{SyncHelper.addCategory(item.getId(),
                        item.getUpdateTime())});
            }

            // Leftover local-only items get their remembered category link restored and are queued
            // as add-article events; the category id is null when the item had no category.
            for (Map.Entry<String, Pair<DocumentItem, String>> entry : idsToDocAndCategoryIdMap.entrySet()) {
                DocumentItem item = entry.getValue().first;
                String categoryId = entry.getValue().second;
                DocumentListController.getInstance().getStore().linkRecords(item.getOriginId(), categoryId);
                SyncHelper.handleEventItems(new SyncEventItem[]{SyncHelper.addArticle(item.getOriginId(),
                        item.getUpdateTime())});
            }

            // The version is saved only after all store changes and queued events, so an exception
            // part way through leaves the old version and takes the error path instead.
            SyncHelper.setClientDataVersion(version);

            getCallback().onComplete();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "onAllListenItemGet()", e);
            getCallback().onFullError(null, e.toString());
        } finally {
            // Posted in finally so views refresh after a partial change as well as after success.
            EventBusManager.getEventBus(EventBusType.DOCUMENT)
                    .post(new DocumentChangeEvent());
        }
    }

    /**
     * Rewrites article and relation client ids in place, skipping null entries; the lists
     * themselves must not be null.
     */
    private void normalizeNames(List<ListenArticle> listenItemList,
                                List<ListenRelation> listenRelationList) {
        for (ListenArticle listenArticle : listenItemList) {
            if (listenArticle == null) {
                continue;
            }

            listenArticle.setItemCid(IdPrefixUtils.normalizeId(listenArticle.getItemCid()));
        }

        for (ListenRelation relation : listenRelationList) {
            if (relation == null) {
                continue;
            }

            relation.setItemCid(IdPrefixUtils.normalizeId(relation.getItemCid()));
        }
    }

    @Override
    public String getTaskName() {
        return TAG;
    }
}
