/*
 * Fetches body text for a batch of queued listen-list entries and, where the fetched article has
 * no text, parses its page URL to fill it in. addDocument resolves each play-list item through
 * DocumentListController to a listen article id and queues only that id. requestContent sends all
 * ids to GetListenItemContentRequestHelper and clears the queue. DocumentFetchCallback stores
 * text-less inner ArticleInfo objects in articleCache under their URL and, if any exist, calls
 * sendParseRequest. DocumentParseResultListener writes parsed text into those ArticleInfo objects
 * and returns the original ListenArticle list.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentrequest;

import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.callback.ValueCallback2;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentDownload;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.listener.ResultCallback;
import com.iflytek.ys.core.listener.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听单内容获取工具类，支持批量获取听单内容<br>
 * 在 requestContent() 回调中，结果集中一定有参数传入文章，但不保证一定所有文章都有结果对应，部分文章可能无法找到正文 <br>
 */
public class DocumentContentRequestHelper implements
		ContentRequestHelper<ListenArticle> {
	private static final String TAG = "DocumentContentRequestHelper";

	// 请求队列
	private ArrayList<String> pendingItemIds;

	// 文章请求集成类
	private GetListenItemContentRequestHelper documentSender;
	// 已获取了内容，但还需要解析正文的文章缓存
	private Map<String, ArticleInfo> articleCache;
	// URL解析正文集成类
	private ContentParseDispatcher<String, ArticleInfo> parseRequester;

	/**
	 * As in the article helper, parseRequester is built lazily on the first parse.
	 */
	public DocumentContentRequestHelper() {
		pendingItemIds = new ArrayList<String>();
		articleCache = new HashMap<String, ArticleInfo>();
		documentSender = new GetListenItemContentRequestHelper();
	}

	@Override
	public void addDocument(Readable readable) {
		// Only not-yet-readable CommonReadable items are considered; an entry without a
		// DocumentItem or with an empty listen article id is not queued.
		if (readable instanceof CommonReadable && !readable.isReadable()) {
			CommonReadable commonReadable = (CommonReadable) readable;
			final PlayListItem item = commonReadable.getItem();
			DocumentItem listenItem = DocumentListController.getInstance().getEntry(item.getOriginId());
			if (listenItem != null) {
				String listenArticleId = listenItem.getListenArticleId();
				if (!StringUtils2.isEmpty(listenArticleId)) {
					// The queue holds id strings, so later pending checks are plain string
					// comparisons.
					pendingItemIds.add(listenArticleId);
				}
			}
		}
	}

	@Override
	public boolean hasPendingDocuments() {
		return !CollectionUtils.isEmpty(pendingItemIds);
	}

	@Override
	public boolean isPending(Readable readable) {
		if (!(readable instanceof CommonReadable)) {
			return false;
		}

		CommonReadable commonReadable = (CommonReadable) readable;
		final PlayListItem item = commonReadable.getItem();
		if (item == null) {
			return false;
		}

		DocumentItem listenItem = DocumentListController.getInstance().getEntry(item.getOriginId());

		if (listenItem == null) {
			return false;
		}

		// This answers true only if the item's current DocumentItem still maps to an id that is
		// waiting in the queue.
		return pendingItemIds.contains(listenItem.getListenArticleId());
	}

	@Override
	public void requestContent(
			final ValueCallback2<List<ListenArticle>> callback) {
		// 开始获取内容
		String[] ids = new String[pendingItemIds.size()];
		pendingItemIds.toArray(ids);
		documentSender.sendRequest(new DocumentFetchCallback(
				callback), ids);
		// 清空请求集合
		pendingItemIds.clear();
	}

	/**
	 * 发送请求解析URL
	 */
	private void sendParseRequest(
			List<ListenArticle> listenItemList,
			final ResultCallback<List<ListenArticle>> callback) {
		SdkLog.debug(TAG,
				"sendUrlParseContent() | listenItemList= "
						+ listenItemList);

		// If the callback is null nothing is reported; if the list is empty the callback gets an
		// error.
		if (callback == null || CollectionUtils.isEmpty(listenItemList)) {
			SdkLog.debug(TAG,
					"sendUrlParseContent() | istener or listenItemList is null");
			if (callback != null) {
				callback.onError("801706",
						"listener or listenItemList is null");
			}
			return;
		}

		if (parseRequester == null) {
			parseRequester = new ContentParseDispatcher<String, ArticleInfo>(
					new UrlContentDownload());
		}

		List<String> urls = new ArrayList<String>();
		// URLs come from each entry's inner ArticleInfo; entries without one contribute no URL but
		// remain in the list handed to the listener.
		for (ListenArticle listenTtem : listenItemList) {
			if (listenTtem == null) {
				continue;
			}

			ArticleInfo articleInfo = listenTtem.getArticleInfo();
			if (articleInfo == null) {
				continue;
			}
			if (articleCache.values().contains(articleInfo)) {
				urls.add(DetailPageUtils.getUrl(articleInfo));
			}
			urls.add(DetailPageUtils.getUrl(articleInfo));
		}

		// The ListenArticle list goes to the listener as well, because the parser works on
		// ArticleInfo while the caller expects ListenArticle.
		parseRequester
				.parseUrls(urls,
						new DocumentParseResultListener(
								listenItemList,
								callback instanceof ValueCallback2 ? (ValueCallback2<List<ListenArticle>>) callback
										: null));
	}

	/**
	 * 内容服务异步获取结果回调
	 */
	private class DocumentFetchCallback implements
			ResultCallback2<List<ListenArticle>> {

		// 获取正文结果状态 1：所有文章都有正文，0：存在无正文的文章，需要解析
		private static final int STATUS_PARSED_ALL = 1;
		/**
		 * As in the article helper, one entry without text is enough to send the whole batch for
		 * parsing.
		 */
		private static final int STATUS_PARSED_NONE = 0;

		private final ResultCallback<List<ListenArticle>> callback;

		public DocumentFetchCallback(
				ResultCallback<List<ListenArticle>> callback) {
			super();
			this.callback = callback;
		}

		/**
		 * Unlike the article helper, this method does not check list for null or empty before
		 * looping over it.
		 */
		@Override
		public void onResult(List<ListenArticle> list, long msgId) {
			// 正文获取结果，默认为全部获取成功
			int status = STATUS_PARSED_ALL;

			// 有效的文章集合
			ArrayList<ListenArticle> validItemList = new ArrayList<ListenArticle>();
			/*
			 * 从返回结果中遍历文章信息。如果文章有正文，不需要解析；
			 * 无正文，则需要解析，缓存该文章等待 URL 解析结果
			 */
			for (ListenArticle listenItem : list) {
				if (listenItem == null) {
					continue;
				}

				String listenArticleId = listenItem.getListenArticleId();
				ArticleInfo articleInfo = listenItem.getArticleInfo();
				// An entry needs both a listen article id and an ArticleInfo to be kept in the
				// result.
				if (StringUtils2.isEmpty(listenArticleId) || articleInfo == null) {
					continue;
				}

				// 返回内容为空
				if (StringUtils2.isEmpty(articleInfo.getContent())) {
					// 无正文，设置解析状态为需要解析
					status = STATUS_PARSED_NONE;
					// 缓存该文章，等待URL解析结果
					articleCache.put(DetailPageUtils.getUrl(articleInfo),
							articleInfo);
				}

				// 添加到列表中
				validItemList.add(listenItem);
			}

			switch (status) {
			case STATUS_PARSED_NONE:
				// 需要解析所有文章
				sendParseRequest(validItemList, callback);
				break;
			default:
				// 所有文章都有正文，则直接回调结果
				if (callback != null) {
					callback.onResult(validItemList);
				}
			}
		}

		/**
		 * The msgId is dropped; only the code and description are forwarded.
		 */
		@Override
		public void onError(String errorCode, String errorDesc,
				long msgId) {
			if (callback != null) {
				callback.onError(errorCode, errorDesc);
			}
		}

		/**
		 * A cancel from the fetch request is not passed on to the callback.
		 */
		@Override
		public void onCancel(long msgId) {
		}
	}

	/**
	 * 请求URL解析结果的回调。
	 * 
	 * 回调中 list 不应为空，但不保证一定所有文章都解析成功
	 */
	private class DocumentParseResultListener implements
			ContentParseListener<List<ArticleInfo>> {
		/**
		 * listener is the caller's callback, or null when sendParseRequest was given a callback
		 * that is not a ValueCallback2.
		 */
		private final ValueCallback2<List<ListenArticle>> listener;

		private List<ListenArticle> items;

		DocumentParseResultListener(List<ListenArticle> itemList,
				ValueCallback2<List<ListenArticle>> listener) {
			super();
			this.items = itemList;
			this.listener = listener;
		}

		/**
		 * Example: items holds two entries, and only the second had empty text and was cached. The
		 * parser returns text for the second URL. The cached ArticleInfo gets that text, and the
		 * caller receives both entries, each now with text.
		 */
		@Override
		public void onResult(List<ArticleInfo> list, long taskId) {
			SdkLog.debug(TAG, "ParseResultListener onResult()| articleInfoList= "
					+ list);

			if (CollectionUtils.isEmpty(list)) {
				onError("801706", "list is empty",
						taskId);
				return;
			}

			ArrayList<ArticleInfo> temList = new ArrayList<ArticleInfo>();
			for (ArticleInfo article : list) {
				if (article == null || StringUtils2.isEmpty(article.getContent())) {
					continue;
				}
				String cacheKey = DetailPageUtils.getUrl(article);
				ArticleInfo articleInfo = articleCache.get(cacheKey);
				// A URL absent from the cache does not belong to a request from this helper and is
				// skipped.
				if (articleInfo == null) {
					continue;
				}

				// 设置正文内容
				articleInfo.setContent(article.getContent());
				temList.add(articleInfo);
			}

			// An empty item list is reported as an error with task id -1 instead of an empty
			// result.
			if (CollectionUtils.isEmpty(items)) {
				onError("801706", "获取数据失败，请稍后重试",
						-1);
				return;
			}

			for (ListenArticle listenItem : items) {
				if (listenItem == null) {
					continue;
				}
				ArticleInfo articleInfo = listenItem.getArticleInfo();
				if (articleInfo == null) {
					continue;
				}
				// Text is copied onto each inner ArticleInfo equal to a parsed one; cached
				// instances already carry it.
				for (ArticleInfo temInfo : temList) {
					if (temInfo == null || !articleInfo.equals(temInfo)) {
						continue;
					}
					articleInfo.setContent(temInfo.getContent());
					break;
				}
			}

			if (listener != null) {
				listener.onResult(items);
			}
		}

		@Override
		public void onCanceledResult(List<ArticleInfo> list, long taskId) {
			SdkLog.debug(TAG,
					"ParseResultListener onCanceledResult()| articleInfoList= "
							+ list);
			// An empty partial result returns without telling the caller anything.
			if (CollectionUtils.isEmpty(list)) {
				return;
			}

			ArrayList<ArticleInfo> temList = new ArrayList<ArticleInfo>();
			for (ArticleInfo article : list) {
				if (article == null || StringUtils2.isEmpty(article.getContent())) {
					continue;
				}
				String cacheKey = DetailPageUtils.getUrl(article);
				ArticleInfo articleInfo = articleCache.get(cacheKey);
				if (articleInfo == null) {
					continue;
				}

				// 设置正文内容
				articleInfo.setContent(article.getContent());
				temList.add(articleInfo);
			}

			if (CollectionUtils.isEmpty(items)) {
				onError("801706", "获取数据失败，请稍后重试",
						-1);
				return;
			}

			for (ListenArticle listenItem : items) {
				if (listenItem == null) {
					continue;
				}
				ArticleInfo articleInfo = listenItem.getArticleInfo();
				if (articleInfo == null) {
					continue;
				}
				for (ArticleInfo temInfo : temList) {
					if (temInfo == null || !articleInfo.equals(temInfo)) {
						continue;
					}
					articleInfo.setContent(temInfo.getContent());
					break;
				}
			}

			// Partial results are handed on through onResult, the same method used for a completed
			// parse.
			if (listener != null) {
				listener.onResult(items);
			}
		}

		/**
		 * Errors and cancels from the parser are forwarded without the task id.
		 */
		@Override
		public void onError(String errorCode, String errorDesc,
				long taskId) {
			SdkLog.debug(TAG,
					"ParseResultListener onError()| errorCode= " + errorCode
							+ " errorDesc= " + errorDesc);
			if (listener != null) {
				listener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long taskId) {
			SdkLog.debug(TAG, "ParseResultListener onCancel()| ");
			if (listener != null) {
				listener.onCancel();
			}
		}
	}
}
