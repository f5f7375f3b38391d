/*
 * Resolves a server "sort articles" event against local sort events still waiting to upload. It
 * scans the queued sync items of type "sort_articles" and collects the local origin ids of the
 * articles they list. If any such item exists, the server's articles that are present locally are
 * added, and one new sort event for the combined list is queued, so local order is uploaded
 * instead of applied. Otherwise each server article found locally takes the server's order and is
 * saved.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步：排序文章项
 */

class SortArticlesSyncApplier implements SyncApplier {
    private static final String TAG = "SortArticlesSyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<com.iflytek.readassistant.route.common.entities.ListenArticle> articles = listenEventInfo.getListenItems();
        // 排序前所有文章项都以item id作为标识，保证整个应用逻辑的完整性
        Set<String> articlesSet = new HashSet<>();
        // 待排序的东西还包括还没到本地的项，
        // 如果本地改了顺序，就用本地的，否则用服务端的
        boolean haveArticlesSortEvent = false;
        // Reads every queued sync item, which is the local work not yet sent to the server.
        List<SyncEventItem> syncEventItems = SyncHelper.getSyncDbManager().listAll();
        if (!CollectionUtils.isEmpty(syncEventItems)) {
            for (SyncEventItem item : syncEventItems) {
                if ("sort_articles".equals(item.getSyncType())) {
                    // 解析组成数据
                    try {
                        JSONObject jsonObject = new JSONObject(item.getSyncData());
                        // 取出文章数据
                        JSONArray jsonArray = jsonObject.optJSONArray("articleItems");
                        if (jsonArray != null) {
                            int articleNum = jsonArray.length();
                            for (int i = 0; i < articleNum; i++) {
                                JSONObject articleItemObj = jsonArray.optJSONObject(i);
                                if (articleItemObj == null) {
                                    continue;
                                }
                                // Each queued entry is matched by its client id first and by its
                                // server id only when the client id finds nothing.
                                String cid = articleItemObj.optString("itemId");
                                String sid = articleItemObj.optString("itemServerId");
                                DocumentItem documentItem = DocumentListController.getInstance().getEntry(cid);
                                if (documentItem != null) {
                                    // Collecting origin ids in a set removes duplicates across
                                    // several queued events and the server list.
                                    articlesSet.add(documentItem.getOriginId());
                                } else {
                                    documentItem = SubscribeUtils.findSubscribeItemById(sid);
                                    if (documentItem != null) {
                                        articlesSet.add(documentItem.getOriginId());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the flag below is still set, so even a
                        // malformed queued sort makes local order win.
                        SdkLog.debug(TAG, "apply()", e);
                    }

                    haveArticlesSortEvent = true;
                }
            }
        }
        if (haveArticlesSortEvent) {
            SdkLog.debug(TAG, "apply() sort article in local, upload local order");
            // 加入服务端事件中已存在于本地的项
            for (com.iflytek.readassistant.route.common.entities.ListenArticle article : articles) {
                // Server articles that are not found locally are left out of the uploaded order.
                DocumentItem item = SubscribeUtils.findSubscribeItemById(article.getItemSid());
                if (item != null) {
                    articlesSet.add(item.getOriginId());
                }
            }
            List<DocumentItem> articlesList = new ArrayList<>();
            // A HashSet has no defined iteration order, so articlesList follows no particular
            // order; ids with no local entry are dropped.
            for (String articleId : articlesSet) {
                DocumentItem item = DocumentListController.getInstance().getEntry(articleId);
                if (item != null) {
                    articlesList.add(item);
                }
            }
            // 回传以本地为准
            SyncHelper.handleEventItems(new SyncEventItem[]{SyncHelper.sortArticles(articlesList)});

        } else {
            SdkLog.debug(TAG, "apply() not sort article in local, replay server event");
            for (com.iflytek.readassistant.route.common.entities.ListenArticle article : articles) {
                DocumentItem documentItem = SubscribeUtils.findSubscribeItemById(article.getItemSid());
                if (null != documentItem) {
                    // The server order is written as-is, and articles missing locally are skipped.
                    documentItem.setOrder(article.getOrder());
                    DocumentListController.getInstance().getStore().updateItem(documentItem);
                } else {
                    SdkLog.debug(TAG, "apply() document item not found");
                }
            }
        }

    }
}
