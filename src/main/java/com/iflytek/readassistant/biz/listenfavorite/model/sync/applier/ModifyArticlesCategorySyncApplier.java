/*
 * Applies a server event that moves articles into another category. The first category's sid, if
 * any, is resolved to a local DocumentSet id. Each listed article found locally by sid is then
 * taken out of every set and linked to that id. When the event carries no categories, categoryId
 * stays null and the articles are unlinked and then linked with null.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 同步：修改文章分组
 */

class ModifyArticlesCategorySyncApplier implements SyncApplier {
    private static final String TAG = "ModifyArticlesCategorySyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<ListenArticle> articles = listenEventInfo.getListenItems();
        List<ListenCategory> categories = listenEventInfo.getListenCategories();
        String cateSid = null;
        // An empty category list means no target category. A non-empty list whose first sid is
        // empty aborts the whole event.
        if (!CollectionUtils.isEmpty(categories)) {
            // category sid 为空
            cateSid = categories.get(0).getCategorySid();
            if (TextUtils.isEmpty(cateSid)) {
                SdkLog.debug(TAG, "apply() category sid is empty");
                return;
            }
        }

        String categoryId = null;
        if (!TextUtils.isEmpty(cateSid)) {
            // 获得本地记录对应的 DocumentSet 分组
            DocumentSet documentSet = SubscribeUtils.findCategoryById(cateSid);
            // If the target category is missing locally, no article is moved at all.
            if (documentSet == null) {
                SdkLog.debug(TAG, "apply() category is deleted in local");
                return;
            }
            categoryId = documentSet.getId();
        }
        // A problem with one article skips only that article; the loop goes on.
        for (ListenArticle article : articles) {
            String articleSid = article.getItemSid();
            if (TextUtils.isEmpty(articleSid)) {
                SdkLog.debug(TAG, "apply() article sid is empty");
                continue;
            }
            DocumentItem documentItem = SubscribeUtils.findSubscribeItemById(articleSid);
            if (documentItem != null) {
                // Set membership is keyed by the local origin id, not the server id.
                String original = documentItem.getOriginId();
                // 移出旧分组
                DocumentListController.getInstance().getStore().removeFromAllSets(original);
                // 加入新分组
                DocumentListController.getInstance().getStore().linkRecords(original, categoryId);
            } else {
                SdkLog.debug(TAG, "apply() article with sid " + articleSid + " is deleted");
            }
        }

    }

}
