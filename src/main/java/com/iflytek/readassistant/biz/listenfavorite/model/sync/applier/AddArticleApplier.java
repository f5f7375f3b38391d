/*
 * Applies a downloaded add-article sync event to the local favorites. It validates the first
 * article of the event (server id, client id, source, title, and an article id or source URL
 * depending on the source type), resolves the first listed category to a local set, replaces any
 * local item with the same client id, and inserts the new item linked to that set. Any failed
 * check returns without touching the store.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 收藏的添加同步类
 */

class AddArticleApplier implements SyncApplier {
    private static final String TAG = "AddArticleSyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        // Only the first article of the event is applied; any further entries are ignored.
        ListenArticle listenArticle = listenEventInfo.getListenItems().get(0);
        String sid = listenArticle.getItemSid();
        if (TextUtils.isEmpty(sid)) {
            SdkLog.debug(TAG, "apply() article sid is empty, return");
            return;
        }

        String cid = listenArticle.getItemCid();
        if (TextUtils.isEmpty(cid)) {
            SdkLog.debug(TAG, "apply() article cid is empty, return");
            return;
        }

        String articleSource = listenArticle.getSource();
        if (TextUtils.isEmpty(articleSource)) {
            SdkLog.debug(TAG, "apply() article source is empty, return");
            return;
        }

        // 来源值无法识别时按未知来源处理
        ArticleSource source = ArticleSource.fromCode(articleSource);
        boolean isUnknownSource = false;
        if (!ArticleSource.unknown.getValue().equals(articleSource)
                && source == ArticleSource.unknown) {
            SdkLog.debug(TAG, "apply() article source is invalid, return");
            isUnknownSource = true;
        }

        ArticleInfo articleMeta = listenArticle.getArticleInfo();
        if (articleMeta == null) {
            SdkLog.debug(TAG, "apply() article is empty, return");
            return;
        }

        if (TextUtils.isEmpty(articleMeta.getTitle())) {
            SdkLog.debug(TAG, "apply() article title is empty, return");
            return;
        }

        // Playable and unrecognised sources need an article id; url_parse needs a source URL; any
        // other source needs neither.
        if (ContentTypeUtils.isPlayableType(source) || isUnknownSource) {
            // 可播放音频或者无法识别类型
            if (TextUtils.isEmpty(articleMeta.getArticleId())) {
                SdkLog.debug(TAG, "apply() article id is empty, return");
                return;
            }
        } else {
            // url网页类
            if (source == ArticleSource.url_parse) {
                if (TextUtils.isEmpty(articleMeta.getSourceUrl())) {
                    SdkLog.debug(TAG, "apply() article source url is empty, return");
                    return;
                }
            }
        }

        // 使用第一个分类作判断
        String categorySid = null;
        List<ListenCategory> listenCategoryList = listenEventInfo.getListenCategories();

        if (!CollectionUtils.isEmpty(listenCategoryList)) {
            ListenCategory listenCategory = listenCategoryList.get(0);
            if (TextUtils.isEmpty(listenCategory.getCategorySid())) {
                SdkLog.debug(TAG, "apply() category sid is empty, return");
                return;
            } else {
                categorySid = listenCategory.getCategorySid();
            }
        }

        // 获取该音频对应的分类
        DocumentSet newCategory = SubscribeUtils.findCategoryById(categorySid);
        String categoryId = null;
        if (newCategory != null) {
            categoryId = newCategory.getId();
        }

        // 删除收藏里的旧数据，并同步删除到云端
        DocumentItem oldItem = DocumentListController.getInstance().getEntry(cid);
        if (oldItem != null) {
            DocumentListController.getInstance().getStore().removeItem(oldItem);
            if (!TextUtils.isEmpty(oldItem.getServerId())) {
                SyncHelper.handleEventItems(
                        SyncHelper.deleteArticles(oldItem.getServerId()));
            }
        }

        // Unrecognised sources are given the SERVER_TTS id prefix; others use the prefix for their
        // source type.
        MetaData metaData = MetaDataUtils
                .buildMetaData(articleMeta, (isUnknownSource ? IdPrefixType.SERVER_TTS
                        : ContentTypeUtils.toSourceType(source)));
        metaData.setOriginId(cid);

        DocumentItem item = new DocumentItem();
        item.setMetaData(metaData);
        item.setUpdateTime(listenArticle.getUpdateTime());
        item.setOriginId(cid);
        item.setServerId(sid);
        item.setSource(source);
        if (isUnknownSource) {
            // The raw source code is kept only for unknown sources, since the enum value alone
            // would lose it.
            item.setSourceValue(articleSource);
        }
        item.setOrder(listenArticle.getOrder());

        // 插入数据库
        DocumentListController.getInstance().getStore().addItem(item);
        // Linking runs after addItem, so the record exists when the link to the set is made.
        DocumentListController.getInstance().getStore().linkRecords(cid, categoryId);

        SdkLog.debug(TAG, "apply() document item inserted");
    }
}
