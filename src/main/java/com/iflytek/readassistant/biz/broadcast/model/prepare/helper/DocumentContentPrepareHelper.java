/*
 * Fills the text of favorited documents into playlist readables for ContentPreparer. A
 * ListenArticle fetched by DocumentContentRequestHelper matches a CommonReadable when the
 * DocumentListController entry found by that item's origin id has the same article id.
 * writeContent then copies the article content onto the item's metadata and hands it to
 * MetaDataUpdateHelper under that same origin id.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.prepare.ContentPreparer;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentrequest.DocumentContentRequestHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 收藏夹文档内容预下载工具类
 */
public class DocumentContentPrepareHelper extends ContentPreparer<ListenArticle> {

	private static final String TAG = "DocumentContentPrepareHelper";
	@Override
	protected ContentRequestHelper<ListenArticle> createLoader() {
		return new DocumentContentRequestHelper();
	}

	@Override
	protected boolean isReadableMatch(Readable absReadable, ListenArticle t) {
		// Readables of the wrong type and a null fetched article both count as no match.
		if(!(absReadable instanceof CommonReadable) || t == null) {
			return false;
		}
		

		String articleId = t.getArticleId();
		
		CommonReadable articleReadable = (CommonReadable) absReadable;
		PlayListItem item = articleReadable.getItem();
		
		String originId = item.getOriginId();
		// Matching goes through the document list, not the item's own metadata. The origin id is
		// the lookup key, and an item with no entry never matches.
		DocumentItem documentEntryItem = DocumentListController.getInstance().getEntry(originId);
		if(documentEntryItem != null
				&& StringUtils2.isEqual(articleId, documentEntryItem.getArticleId())) {
			return true;
		}
		
		return false;
	}

	@Override
	protected void writeContent(Readable absReadable, ListenArticle t) {

		if(!(absReadable instanceof CommonReadable) || t == null) {
			return;
		}
		
		ArticleInfo articleItem = t.getArticleInfo();
		// Missing article info or empty content leaves the readable untouched, so an empty fetch
		// never overwrites text already there.
		if(articleItem == null || StringUtils2.isEmpty(articleItem.getContent())) {
			return;
		}
		
		String content = articleItem.getContent();
		
		CommonReadable articleReadable = (CommonReadable) absReadable;
		PlayListItem item = articleReadable.getItem();
		item.getMetaData().setContent(content);
		
		// The stored key is the origin id of the playlist item, the id the match looked up.
		String key = item.getOriginId();
		
	
		MetaDataUpdateHelper.getInstance().setContent(key, content);
	}

	@Override
	protected String getTag() {
		return TAG;
	}
}
