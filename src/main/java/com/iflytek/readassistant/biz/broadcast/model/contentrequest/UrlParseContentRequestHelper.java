/*
 * Queues playlist articles whose text must be fetched from a web page, parses them in one batch
 * and writes the parsed text back into the queued articles. addDocument puts a key for each
 * article in pendingUrls and stores the article in urlToArticleMap under its detail URL.
 * sendRequest turns each key back into a detail URL and passes the list to a
 * ContentParseDispatcher backed by UrlContentDownload, created on first use.
 * UrlParseResultListener looks each parsed article up in the same map by detail URL, so the map
 * must still hold the article when results arrive.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentrequest;

import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.request.callback.ContentRequestCallback;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentDownload;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 链接解析内容请求帮助类
 * 
 */
public class UrlParseContentRequestHelper implements ContentRequestHelper<ArticleInfo> {
	private static final String TAG = "UrlParseContentRequestHelper";

	/**
	 * Keys waiting for the next sendRequest: the content URL for url_parse items and the article
	 * id for all others; cleared after each dispatch.
	 */
	private ArrayList<String> pendingUrls = new ArrayList<String>();

	/**
	 * Queued articles keyed by detail URL; sendRequest does not clear this map, so late or
	 * cancelled results can still be matched.
	 */
	private Map<String, ArticleInfo> urlToArticleMap = new HashMap<String, ArticleInfo>();

	private ContentParseDispatcher<String, ArticleInfo> requestManager;

	@Override
	public void addDocument(Readable readable) {
		if (!(readable instanceof CommonReadable) || readable.isReadable()) {
			return;
		}
		PlayListItem playListItem = ((CommonReadable) readable).getItem();
		if (playListItem == null) {
			return;
		}
		ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem.getMetaData());
		ArticleSource source = playListItem.getSource();
		// Example: a url_parse item with content URL U queues U, and any other item with id A
		// queues A; both store the article under getDetailUrl(article). An item that fits neither
		// case is ignored.
		if (articleInfo != null && source == ArticleSource.url_parse) {
			pendingUrls.add(articleInfo.getContentUrl());
			urlToArticleMap.put(DetailPageUtils.getDetailUrl(articleInfo), articleInfo);
		} else if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
			pendingUrls.add(articleInfo.getArticleId());
			urlToArticleMap.put(DetailPageUtils.getDetailUrl(articleInfo), articleInfo);
		}
	}

	@Override
	public boolean hasPendingRequests() {
		return !CollectionUtils.isEmpty(pendingUrls);
	}

	@Override
	public boolean containsDocument(Readable readable) {
		if (!(readable instanceof CommonReadable)) {
			return false;
		}
		PlayListItem playListItem = ((CommonReadable) readable).getItem();
		if (playListItem == null) {
			return false;
		}
		ArticleSource source = playListItem.getSource();
		ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem.getMetaData());
		// The key checked here mirrors addDocument, content URL for url_parse sources and article
		// id otherwise, so a document is found only if it was queued the same way.
		if (source == ArticleSource.url_parse && articleInfo != null
				&& !StringUtils.isEmpty(articleInfo.getContentUrl())) {
			return pendingUrls.contains(articleInfo.getContentUrl());
		} else if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
			return pendingUrls.contains(articleInfo.getArticleId());
		}
		return false;
	}

	@Override
	public void sendRequest(ContentRequestCallback<List<ArticleInfo>> callback) {
		if (requestManager == null) {
			requestManager = new ContentParseDispatcher<String, ArticleInfo>(
					new UrlContentDownload());
		}
		List<String> contentUrls = new ArrayList<String>();
		for (String id : pendingUrls) {
			// For each key, the first stored article whose content URL or id equals it supplies
			// the detail URL; a key with no matching article adds nothing.
			for (ArticleInfo articleInfo : urlToArticleMap.values()) {
				if (StringUtils.isEqual(articleInfo.getContentUrl(), id) || StringUtils.isEqual(articleInfo.getArticleId(), id)) {
					contentUrls.add(DetailPageUtils.getDetailUrl(articleInfo));
					break;
				}
			}
		}
		requestManager.parseContent(contentUrls, new UrlParseResultListener(callback));
		pendingUrls.clear();
	}

	/**
	 * 查询结果监听器
	 */
	private class UrlParseResultListener implements ContentParseListener<List<ArticleInfo>> {
		private final ContentRequestCallback<List<ArticleInfo>> listener;

		UrlParseResultListener(ContentRequestCallback<List<ArticleInfo>> listener) {
			this.listener = listener;
		}

		@Override
		public void onResult(List<ArticleInfo> articleInfoList, long expandData) {
			SdkLog.debug(TAG, "onResult()| articleInfoList= " + articleInfoList);

			// An empty result list becomes an error callback rather than an empty success.
			if (CollectionUtils.isEmpty(articleInfoList)) {
				onError("801706", "list is empty", expandData);
				return;
			}

			ArrayList<ArticleInfo> resultItems = new ArrayList<ArticleInfo>();
			for (ArticleInfo param : articleInfoList) {
				if (param == null || StringUtils.isEmpty(param.getContent())) {
					continue;
				}
				String contentUrl = DetailPageUtils.getDetailUrl(param);
				// The parsed article is matched back to the stored one by detail URL, and its
				// content is copied onto the stored instance, so the caller gets the original
				// metadata with the fetched text; unmatched items are dropped.
				ArticleInfo value = urlToArticleMap.get(contentUrl);
				if (value == null) {
					continue;
				}
				value.setContent(param.getContent());
				resultItems.add(value);
			}
			if (listener != null) {
				listener.onResult(resultItems);
			}

		}
		
		@Override
		public void onCanceledResult(List<ArticleInfo> articleInfoList, long expandData) {
			SdkLog.debug(TAG, "onCanceledResult()| articleInfoList= " + articleInfoList);

			// Partial results from a cancelled parse are filtered as in onResult, but an empty
			// list here is just ignored instead of raising an error.
			if (CollectionUtils.isEmpty(articleInfoList)) {
				return;
			}

			ArrayList<ArticleInfo> resultItems = new ArrayList<ArticleInfo>();
			for (ArticleInfo param : articleInfoList) {
				if (param == null || StringUtils.isEmpty(param.getContent())) {
					continue;
				}
				String contentUrl = DetailPageUtils.getDetailUrl(param);
				ArticleInfo value = urlToArticleMap.get(contentUrl);
				if (value == null) {
					continue;
				}
				value.setContent(param.getContent());
				resultItems.add(value);
			}
			if (listener != null) {
				listener.onCanceledResult(resultItems);
			}
		}

		@Override
		public void onError(String errorCode, String errorDesc, long expandData) {
			SdkLog.debug(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
			if (listener != null) {
				listener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long expandData) {
			SdkLog.debug(TAG, "onCancel()| ");
			if (listener != null) {
				listener.onCancel();
			}
		}

	}
}
