/*
 * Applies an "add article" sync event to the local document store. The event's first article is
 * checked first: it is dropped, with a log line, when its server id, client id, source, article
 * info or title is empty, or when the id or URL that its source needs is empty. An optional first
 * category is resolved to a local set id through its server id. Any local entry with the same
 * client id is removed, and its server copy is queued for deletion through SyncHelper. A new
 * DocumentItem is then built from the article's metadata, added, and linked to that category.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 添加文章事件处理类
 *
 */
class AddArticleSyncApplier implements ISyncApplier {
	private static final String TAG = "AddArticleSyncApplier";

	@Override
	public void apply(ListenEventInfo listenEventInfo) {
		// 获取文章数据
		final ListenArticle listenItem = listenEventInfo.getListenItems().get(0);

		// The server id (sid) is stored on the new item, while the client id (cid) is the local
		// key used by getEntry, setOriginId and linkRecords.
		String serverItemId = listenItem.getItemSid();
		if (TextUtils.isEmpty(serverItemId)) {
			Logging.d(TAG, "apply() article sid is empty, return");
			return;
		}

		String itemItemId = listenItem.getItemCid();
		if (TextUtils.isEmpty(itemItemId)) {
			Logging.d(TAG, "apply() article cid is empty, return");
			return;
		}

		String source = listenItem.getSource();
		if (TextUtils.isEmpty(source)) {
			Logging.d(TAG, "apply() article source is empty, return");
			return;
		}
		DocumentSource documentSource = DocumentSource.parseFrom(source);
		// isAsr marks a source string that is not the literal unknown value yet still parses to
		// unknown. Such items go through the server-article id check, are built with
		// DataModule.SERVER_TTS and keep their raw source string.
		boolean isAsr = false;
		if (!DocumentSource.unknown.getValue().equals(source)
				&& documentSource == DocumentSource.unknown) {
			Logging.d(TAG, "apply() article source is invalid, return");
			isAsr = true;
		}

		// 文章是否为空
		ArticleInfo articleInfo = listenItem.getArticleInfo();
		if (articleInfo == null) {
			Logging.d(TAG, "apply() article is empty, return");
			return;
		}

		// 文章标题是否为空
		if (TextUtils.isEmpty(articleInfo.getTitle())) {
			Logging.d(TAG, "apply() article title is empty, return");
			return;
		}

		// 自媒体文章id是否为空
		if (DocumentSourceUtils.isServerArticle(documentSource) || isAsr) {
			// Server articles and isAsr items need an article id, url_parse pages need a source
			// URL, and any other source passes without either.
			if (TextUtils.isEmpty(articleInfo.getArticleId())) {
				Logging.d(TAG, "apply() article id is empty, return");
				return;
			}
		}
		// 对于普通网页
		else if (documentSource == DocumentSource.url_parse && TextUtils.isEmpty(articleInfo.getSourceUrl())) {
			Logging.d(TAG, "apply() article source url is empty, return");
			return;
		}
		// 获取分类数据
		List<ListenCategory> listenCategoryList = listenEventInfo.getListenCategories();
		// categoryId stays null when the event has no categories or no local set has that server
		// id, and linkRecords is then called with null.
		String categoryId = null;
		String categorySid = null;
		if (!ArrayUtils.isEmpty(listenCategoryList)) {
			// Only the first category is used; an empty category sid drops the whole article,
			// whereas an empty category list just leaves it uncategorized.
			ListenCategory listenCategory = listenCategoryList.get(0);
			// 分类id为空
			if (TextUtils.isEmpty(listenCategory.getCategorySid())) {
				Logging.d(TAG, "apply() category sid is empty, return");
				return;
			}
			categorySid = listenCategory.getCategorySid();
		}

		DocumentSet documentSet = DocumentUtils.queryDocumentSetByServerId(categorySid);
		if (null != documentSet) {
			categoryId = documentSet.getId();
		}

		// 查询本地是否有此文档条目
		DocumentItem documentItem = DocumentListController.getInstance().getEntry(
				itemItemId);
		// 本地存在
		if (documentItem != null) {
			// 先删除本地数据
			DocumentListController.getInstance().getStore().removeItem(documentItem);
			// 同时也要删除服务器存储的数据
			if (!TextUtils.isEmpty(documentItem.getServerId())) {
				// The old local entry is replaced, not merged. If it had a server id, a delete
				// event for that id is built and handed to SyncHelper before the new item is
				// inserted.
				SyncHelper.handleEventItems(SyncHelper.deleteArticles(documentItem
						.getServerId()));
			}
		}

        //查询文章的出处类型
        DataModule module = isAsr ? DataModule.SERVER_TTS
                : DocumentSourceUtils.getModule(documentSource);

        //生成MetaData数据
        MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, module);
        // Both the metadata and the item carry the client id as origin id, so later lookups by cid
        // find this item.
        metaData.setOriginId(itemItemId);
        DocumentItem item = new DocumentItem();
        item.setMetaData(metaData);
        item.setOrder(listenItem.getOrder());
        item.setOriginId(itemItemId);
        item.setServerId(serverItemId);
        // ArticleSource is derived from the parsed enum's value; for an isAsr item that is the
        // unknown value, which is why the raw string is also kept below.
        item.setSource(ArticleSource.fromCode(documentSource.getValue()));
        if (isAsr) {
            item.setSourceValue(source);
        }
        item.setUpdateTime(listenItem.getUpdateTime());
        // The item is added before linkRecords refers to it by client id.
        DocumentListController.getInstance().getStore().addItem(item);
        //添加分类
        DocumentListController.getInstance().getStore()
                .linkRecords(itemItemId, categoryId);
        Logging.d(TAG, "apply() document item inserted");
    }
}
