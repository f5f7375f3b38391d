/*
 * Fills article text into playlist readables for the ContentPreparer base. createLoader supplies
 * the helper that fetches an ArticleInfo, and isReadableMatch decides which CommonReadable that
 * article belongs to. writeContent puts the text on the item's metadata and passes it to
 * MetaDataUpdateHelper. Subclasses replace only the loader and tag, and keep this matching and
 * writing.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.prepare.ContentPreparer;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentrequest.ArticleContentRequestHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 普通文章内容预下载工具类
 */
public class ArticleContentPrepareHelper extends ContentPreparer<ArticleInfo> {

	private static final String TAG = "ArticleContentPrepareHelper";
	@Override
	protected ContentRequestHelper<ArticleInfo> createLoader() {
		return new ArticleContentRequestHelper();
	}

	@Override
	protected boolean isReadableMatch(Readable absReadable, ArticleInfo t) {
		// A null fetched article never matches any readable.
		if(t == null) {
			SdkLog.debug(TAG, "isReadableMatch()| article info is null");
			return false;
		}
		if(!(absReadable instanceof CommonReadable)) {
			return false;
		}
		
		CommonReadable articleReadable = (CommonReadable) absReadable;
		
		// The comparison uses the article stored in the item's metadata. If that metadata holds no
		// article, nothing matches.
		ArticleInfo articleItem =  MetaDataUtils.toArticle(articleReadable.getItem().getMetaData());
		if(articleItem == null) {
			return false;
		}
		
		// Content URL is compared only when the stored article has no id and its item came from
		// URL parsing. Every other case, including id-less articles from other sources, compares
		// article ids.
		if(StringUtils2.isEmpty(articleItem.getArticleId())
				&& articleReadable.getItem().getSource() == ArticleSource.url_parse ) {
			//article id为空，UrlParse类型的走这个逻辑		
			return  StringUtils2.isEqual(t.getContentUrl(), articleItem.getContentUrl());
		} else {
			return StringUtils2.isEqual(t.getArticleId(), articleItem.getArticleId());
		}
	}

	@Override
	protected void writeContent(Readable absReadable, ArticleInfo t) {

		if(!(absReadable instanceof CommonReadable)) {
			return;
		}
		
		CommonReadable articleReadable = (CommonReadable) absReadable;
		PlayListItem item = articleReadable.getItem();
		// Updates the in-memory item first, then passes the same text to MetaDataUpdateHelper
		// keyed by the item's origin id.
		item.getMetaData().setContent(t.getContent());
		
		String key = item.getOriginId();
		MetaDataUpdateHelper.getInstance().setContent(key, t.getContent());
	}

	@Override
	protected String getTag() {
		return TAG;
	}
}
