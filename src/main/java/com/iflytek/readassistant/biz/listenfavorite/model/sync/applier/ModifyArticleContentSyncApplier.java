/*
 * Applies a server "modify article content" event to the local favorites list. It first checks the
 * first article's sid, cid, source, info and title, and the source must be user_edit. It then
 * finds the local item by server id and replaces it only when that item is older than the event.
 * Before replacing, it settles a clash with any other local item that already uses the event's
 * client id. An unsynced clash is dropped; one with a different sid is dropped and a server delete
 * is queued for it. replaceArticle builds the new item, keeping the old item's order and first
 * category, under the event's cid and sid.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 同步：修改文章内容
 */

class ModifyArticleContentSyncApplier implements SyncApplier {
    private static final String TAG = "ModifyArticleContentSyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        // Only the first listened article is read, so the list must hold at least one entry.
        List<com.iflytek.readassistant.route.common.entities.ListenArticle> articles = listenEventInfo.getListenItems();
        com.iflytek.readassistant.route.common.entities.ListenArticle article = articles.get(0);
        String articleSid = article.getItemSid();
        // article sid 为空
        if (TextUtils.isEmpty(articleSid)) {
            SdkLog.debug(TAG, "apply() article sid is empty, return");
            return;
        }
        String articleCid = article.getItemCid();
        // article cid 为空
        if (TextUtils.isEmpty(articleCid)) {
            SdkLog.debug(TAG, "apply() article cid is empty, return");
            return;
        }
        // 事件对应的文章来源
        String articleSource = article.getSource();
        if (TextUtils.isEmpty(articleSource)) {
            SdkLog.debug(TAG, "apply() article source is empty, return");
            return;
        }
        // 事件对应的文章来源不是用户自定义的
        if (!ArticleSource.user_edit.getValue().equals(articleSource)) {
            SdkLog.debug(TAG, "apply() article source is invalid, return");
            return;
        }
        com.iflytek.readassistant.route.common.entities.ArticleInfo articleInfo = article.getArticleInfo();
        // 事件对应的文章为空
        if (articleInfo == null) {
            SdkLog.debug(TAG, "apply() article is empty, return");
            return;
        }
        // 文章标题为空
        if (TextUtils.isEmpty(articleInfo.getTitle())) {
            SdkLog.debug(TAG, "apply() article title is empty, return");
            return;
        }
        // Lookup is by server id; null means the article was deleted locally, so the event is
        // dropped.
        DocumentItem documentItem = SubscribeUtils.findSubscribeItemById(articleSid);
        if (null != documentItem) {
            // 检查时间因素
            if (documentItem.getUpdateTime() < listenEventInfo.getTime()) {
                // This is the local item keyed by the event's client id. It may be the same item
                // as documentItem or a different one.
                DocumentItem sameClientIdItem = DocumentListController.getInstance().getEntry(articleCid);
                // 如果已收藏的列表中没有此条目，则建一个新的
                if (null == sameClientIdItem) {
                    replaceArticle(article, articleSid, articleCid, articleInfo, documentItem);
                    // 同 cid 的条目没有 sid，则删除该条目后替换
                } else if (TextUtils.isEmpty(sameClientIdItem.getServerId())) {
                    DocumentListController.getInstance().getStore().removeItem(sameClientIdItem);
                    replaceArticle(article, articleSid, articleCid, articleInfo, documentItem);
                } else if (!sameClientIdItem.getServerId().equals(articleSid)) {
                    // Another local item already holds this cid under a different sid. It is
                    // removed, and a delete for its sid is queued so the server drops it too. If
                    // the cid item already has the event's sid, the article is simply replaced.
                    DocumentListController.getInstance().getStore().removeItem(sameClientIdItem);
                    // 设置删除本地文章事件
                    SyncHelper.handleEventItems(new SyncEventItem[]{SyncHelper.deleteArticles(new String[]{sameClientIdItem.getServerId()})});
                    replaceArticle(article, articleSid, articleCid, articleInfo, documentItem);
                } else {
                    // The cid item already carries the event's sid, so it is the same article and
                    // is replaced directly.
                    replaceArticle(article, articleSid, articleCid, articleInfo, documentItem);
                }
            }
        } else {
            SdkLog.debug(TAG, "apply() article is deleted");
        }

    }

    private void replaceArticle(ListenArticle article, String articleSid, String articleCid, ArticleInfo articleInfo, DocumentItem documentItem) {
        // Categories are read before the old item is removed so they can be relinked to the new
        // item. Only the first one is kept, and categoryId stays null when there are none.
        List<DocumentSet> documentSetList = DocumentListController.getInstance().getCategoriesOf(documentItem.getOriginId());
        String categoryId = null;
        if (!CollectionUtils.isEmpty(documentSetList)) {
            categoryId = documentSetList.get(0).getId();
        }
        // The old item is removed by its own origin id, which can differ from articleCid.
        DocumentListController.getInstance().getStore().removeItem(documentItem);
        MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, ContentTypeUtils.toSourceType(ArticleSource.user_edit));
        // Stored content for the new cid is reset to null before the item built from the event's
        // metadata is added.
        MetaDataUpdateHelper.getInstance().setContent(articleCid, null);
        metaData.setOriginId(articleCid);
        DocumentItem newItem = new DocumentItem();
        newItem.setMetaData(metaData);
        // The old order is carried over so the article keeps its place. The update time comes from
        // the article, not from the event time checked above.
        newItem.setOrder(documentItem.getOrder());
        newItem.setOriginId(articleCid);
        newItem.setServerId(articleSid);
        newItem.setSource(ArticleSource.user_edit);
        newItem.setUpdateTime(article.getUpdateTime());
        DocumentListController.getInstance().getStore().addItem(newItem);
        // Links the new cid to the captured category; categoryId is null when the old item had no
        // category.
        DocumentListController.getInstance().getStore().linkRecords(articleCid, categoryId);
    }


}
