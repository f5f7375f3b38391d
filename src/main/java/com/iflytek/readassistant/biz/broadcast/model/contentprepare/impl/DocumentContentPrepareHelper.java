/*
 * Plugs listen-list entries into the shared content-preparation flow. DocumentContentRequestHelper
 * fetches them, isReadableMatch ties each fetched ListenArticle to a playlist readable, and
 * writeContentToReadable copies its article body into the playlist item metadata and the stored
 * list. Matching goes through DocumentListController, which looks up the document entry by the
 * playlist item's originId. That entry's serverId must equal the listen item's itemSid.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.AbsContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request.DocumentContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 听单的正文准备工作的实现类
 * 
 */
public class DocumentContentPrepareHelper extends AbsContentPrepareHelper<ListenArticle> {
	/**
	 * Prepares content for listen-list items (ListenArticle) that are shown as CommonReadable
	 * playlist entries.
	 */
	private static final String TAG = "DocumentContentPrepareHelper";

	@Override
	protected IContentRequestHelper<ListenArticle> createRequestHelper() {
		return new DocumentContentRequestHelper();
	}

	/**
	 * Needs a live document entry. If DocumentListController has no entry for the originId, the
	 * readable never matches, even when the ids would agree. Example: itemSid "s1" matches only
	 * when the entry found for the originId has serverId "s1".
	 */
	@Override
	protected boolean isReadableMatch(AbsReadable absReadable, ListenArticle listenItem) {
		if (!(absReadable instanceof CommonReadable) || listenItem == null) {
			return false;
		}
		String itemSid = listenItem.getItemSid();
		PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
		DocumentItem documentItem = DocumentListController.getInstance()
		        .getEntry(playListItem.getOriginId());
		return documentItem != null && StringUtils.isEqual(itemSid, documentItem.getServerId());
	}

	/**
	 * A missing or empty article content returns early, so content already on the readable is
	 * never replaced with blank. The stored copy is keyed by the playlist originId, not by
	 * itemCid.
	 */
	@Override
	protected void writeContentToReadable(AbsReadable absReadable, ListenArticle listenItem) {
		if (!(absReadable instanceof CommonReadable) || listenItem == null) {
			return;
		}
		ArticleInfo articleInfo = listenItem.getArticleInfo();
		if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
			return;
		}
		// The content is read once and written to both the readable's metadata and the stored
		// list, so the two copies hold the same string.
		String content = articleInfo.getContent();
		((CommonReadable) absReadable).getPlayListItem().getMetaData().setContent(content);
		// 将正文更新到原始列表(即听单)里
		MetaDataUpdateHelper.getInstance().setContent(((CommonReadable) absReadable).getPlayListItem().getOriginId(), content);
	}

	@Override
	protected String getTAG() {
		return TAG;
	}
}
