/*
 * Fetches body text for a batch of queued articles and, for any article the detail service returns
 * without text, parses its page URL to fill the text in. Callers queue articles with addDocument,
 * check them with isPending and hasPendingDocuments, then call requestContent once. requestContent
 * sends the whole queue to ArticleDetailRequestHelper and empties it; ArticleFetchCallback sorts
 * the reply. If every article has text, the caller gets the list directly. Otherwise the text-less
 * articles are stored in articleCache under their URL, sendParseRequest hands the URLs to
 * ContentParseDispatcher, and ParseResultListener writes the parsed text back before calling the
 * caller.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentrequest;

import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.callback.ValueCallback2;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentDownload;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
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
 * 文章内容获取工具类，支持批量获取文章内容<br>
 * 在 requestContent() 回调中，结果集中一定有参数传入文章，但不保证一定所有文章都有结果对应，部分文章可能无法找到正文 <br>
 */
public class ArticleContentRequestHelper implements
		ContentRequestHelper<ArticleInfo> {
	private static final String TAG = "ArticleContentRequestHelper";

	// 请求队列
	private ArrayList<ArticleInfo> pendingArticles;

	// 文章请求集成类
	private ArticleDetailRequestHelper requestSender;
	// 已获取了内容，但还需要解析正文的文章缓存
	private Map<String, ArticleInfo> articleCache;
	// URL解析正文集成类
	private ContentParseDispatcher<String, ArticleInfo> parseRequester;

	/**
	 * parseRequester is left null here and is created in sendParseRequest only when a batch first
	 * needs URL parsing.
	 */
	public ArticleContentRequestHelper() {
		pendingArticles = new ArrayList<ArticleInfo>();
		articleCache = new HashMap<String, ArticleInfo>();
		requestSender = new ArticleDetailRequestHelper();
	}

	@Override
	public void addDocument(Readable readable) {
		// Only CommonReadable items that are not yet readable are queued; articles that fail
		// conversion or have an empty id are dropped. The queue is an ArrayList, so adding the
		// same article twice queues it twice.
		if (readable instanceof CommonReadable && !readable.isReadable()) {
			CommonReadable commonReadable = (CommonReadable) readable;
			PlayListItem item = commonReadable.getItem();
			if (item != null) {
				ArticleInfo articleInfo = MetaDataUtils.toArticle(item
						.getMetaData());
				if (articleInfo != null
						&& !StringUtils2.isEmpty(articleInfo.getArticleId())) {
					pendingArticles.add(articleInfo);
				}
			}
		}
	}

	@Override
	public boolean hasPendingDocuments() {
		return !CollectionUtils.isEmpty(pendingArticles);
	}

	@Override
	public boolean isPending(Readable readable) {
		if (!(readable instanceof CommonReadable)) {
			return false;
		}

		CommonReadable commonReadable = (CommonReadable) readable;
		PlayListItem item = commonReadable.getItem();
		if (item == null) {
			return false;
		}
		ArticleInfo articleInfo = MetaDataUtils.toArticle(item
				.getMetaData());
		if (articleInfo == null
				|| StringUtils2.isEmpty(articleInfo.getArticleId())) {
			return false;
		}

		// The article is rebuilt from the item's metadata, so the match depends on
		// ArticleInfo.equals rather than on object identity.
		return pendingArticles.contains(articleInfo);
	}

	@Override
	public void requestContent(
			final ValueCallback2<List<ArticleInfo>> callback) {
		// 开始获取内容
		requestSender.requestDetailsOf("2",
				new ArticleFetchCallback(callback), pendingArticles);
		// 清空请求集合
		pendingArticles.clear();
	}

	/**
	 * 发送请求解析URL
	 */
	private void sendParseRequest(
			List<ArticleInfo> articleInfoList,
			final ResultCallback<List<ArticleInfo>> callback) {
		// Called only from ArticleFetchCallback with the full valid list, which includes articles
		// that already have text.
		SdkLog.debug(TAG, "sendUrlParseContent() | articleInfoList= "
				+ articleInfoList);

		// If the callback is null nothing is reported; if the list is empty the callback gets an
		// error instead of a result.
		if (callback == null || CollectionUtils.isEmpty(articleInfoList)) {
			SdkLog.debug(TAG,
					"sendUrlParseContent() | listener or articleInfoList is null");
			if (callback != null) {
				callback.onError("801706",
						"listener or articleInfoList is null");
			}
			return;
		}
		if (parseRequester == null) {
			parseRequester = new ContentParseDispatcher<String, ArticleInfo>(
					new UrlContentDownload());
		}
		List<String> urls = new ArrayList<String>();
		for (ArticleInfo articleInfo : articleInfoList) {
			if (articleInfo == null) {
				continue;
			}
			if (articleCache.values().contains(articleInfo)) {
				urls.add(DetailPageUtils.getUrl(articleInfo));
			}
			urls.add(DetailPageUtils.getUrl(articleInfo));
		}

		// The listener keeps the callback only if it is a ValueCallback2; otherwise it gets null
		// and parse results reach no caller.
		parseRequester
				.parseUrls(urls,
						new ParseResultListener(
								articleInfoList,
								callback instanceof ValueCallback2 ? (ValueCallback2<List<ArticleInfo>>) callback
										: null));
	}

	/**
	 * 内容服务异步获取结果回调
	 */
	private class ArticleFetchCallback implements
			ResultCallback2<List<ArticleInfo>> {

		// 获取正文结果状态 1：所有文章都有正文，0：存在无正文的文章，需要解析
		private static final int STATUS_PARSED_ALL = 1;
		/**
		 * A single article with empty content sets the status to this value, and the whole batch
		 * is then sent for parsing.
		 */
		private static final int STATUS_PARSED_NONE = 0;

		private final ResultCallback<List<ArticleInfo>> callback;

		public ArticleFetchCallback(
				ResultCallback<List<ArticleInfo>> callback) {
			super();
			this.callback = callback;
		}

		/**
		 * Example: the service returns three articles and the second has empty content. Status
		 * becomes STATUS_PARSED_NONE, and the second article is cached under its URL. All three go
		 * to sendParseRequest, and the caller gets no result until parsing ends.
		 */
		@Override
		public void onResult(List<ArticleInfo> list, long msgId) {
			// 没有获取到文章
			if (CollectionUtils.isEmpty(list)) {
				onError("801706",
						"list is empty", msgId);
				return;
			}

			// 正文获取结果，默认为全部获取成功
			int status = STATUS_PARSED_ALL;

			// 有效的文章集合
			ArrayList<ArticleInfo> validArticleList = new ArrayList<ArticleInfo>();
			/*
			 * 从返回结果中遍历文章信息。如果文章有正文，不需要解析；
			 * 无正文，则需要解析，缓存该文章等待 URL 解析结果
			 */
			for (ArticleInfo article : list) {
				// Entries without an id are left out of the result handed to the caller.
				if (article == null || StringUtils2.isEmpty(article.getArticleId())) {
					continue;
				}

				// 返回内容为空
				if (StringUtils2.isEmpty(article.getContent())) {
					// 无正文，设置解析状态为需要解析
					status = STATUS_PARSED_NONE;

					// 缓存该文章，等待URL解析结果
					articleCache.put(DetailPageUtils.getUrl(article), article);
				}

				// 添加到列表中
				validArticleList.add(article);
			}

			switch (status) {
			case STATUS_PARSED_NONE:
				// 需要解析所有文章
				sendParseRequest(validArticleList, callback);
				break;
			default:
				// 所有文章都有正文，则直接回调结果
				if (callback != null) {
					callback.onResult(validArticleList);
				}
			}
		}

		/**
		 * The msgId is dropped; the caller gets only the code and description.
		 */
		@Override
		public void onError(String errorCode, String errorDesc,
				long msgId) {
			if (callback != null) {
				callback.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long msgId) {
			if (callback != null) {
				callback.onCancel();
			}
		}
	}

	/**
	 * 请求URL解析结果的回调。
	 * 
	 * 回调中 list 不应为空，但不保证一定所有文章都解析成功
	 */
	private class ParseResultListener implements
			ContentParseListener<List<ArticleInfo>> {
		private final ValueCallback2<List<ArticleInfo>> callback;

		private List<ArticleInfo> articleInfoList;

		ParseResultListener(List<ArticleInfo> articleInfoList,
				ValueCallback2<List<ArticleInfo>> callback) {
			super();
			this.articleInfoList = articleInfoList;
			this.callback = callback;
		}

		/**
		 * Parsed articles are matched to cached ones by the URL key that ArticleFetchCallback
		 * used. The caller always receives the original articleInfoList, so articles whose parse
		 * failed are returned still without text.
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
				ArticleInfo cachedInfo = articleCache.get(cacheKey);
				// A parsed article whose URL was never cached is not part of this helper's
				// requests and is ignored.
				if (cachedInfo == null) {
					continue;
				}

				// 设置正文内容
				cachedInfo.setContent(article.getContent());
				temList.add(cachedInfo);
			}

			// The error is reported with task id -1 because it is not tied to the parser's task.
			if (CollectionUtils.isEmpty(articleInfoList)) {
				onError("801706", "获取数据失败，请稍后重试",
						-1);
				return;
			}

			// Copies the text onto each list entry equal to a parsed article. For entries that are
			// the cached instances themselves, the text is already set.
			for (ArticleInfo articleInfo : articleInfoList) {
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

			if (callback != null) {
				callback.onResult(articleInfoList);
			}
		}

		@Override
		public void onCanceledResult(List<ArticleInfo> list, long taskId) {
			SdkLog.debug(TAG,
					"ParseResultListener onCanceledResult()| articleInfoList= "
							+ list);
			// An empty or null partial result returns without calling the caller at all.
			if (CollectionUtils.isEmpty(list)) {
				return;
			}

			ArrayList<ArticleInfo> temList = new ArrayList<ArticleInfo>();
			for (ArticleInfo articleInfo : list) {
				if (articleInfo == null || StringUtils2.isEmpty(articleInfo.getContent())) {
					continue;
				}
				String cacheKey = DetailPageUtils.getUrl(articleInfo);
				ArticleInfo cachedInfo = articleCache.get(cacheKey);
				if (cachedInfo == null) {
					continue;
				}

				cachedInfo.setContent(articleInfo.getContent());
				temList.add(cachedInfo);
			}

			if (CollectionUtils.isEmpty(articleInfoList)) {
				onError("801706", "获取数据失败，请稍后重试",
						-1);
				return;
			}

			for (ArticleInfo aInfo : articleInfoList) {
				if (aInfo == null) {
					continue;
				}
				for (ArticleInfo tInfo : temList) {
					if (tInfo == null || !aInfo.equals(tInfo)) {
						continue;
					}
					aInfo.setContent(tInfo.getContent());
					break;
				}
			}

			// Partial results go out through onCanceledResult, so the caller can tell them apart
			// from a completed parse.
			if (callback != null) {
				callback.onCanceledResult(articleInfoList);
			}
		}

		@Override
		public void onError(String errorCode, String errorDesc,
				long taskId) {
			SdkLog.debug(TAG,
					"ParseResultListener onError()| errorCode= " + errorCode
							+ " errorDesc= " + errorDesc);
			if (callback != null) {
				callback.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long taskId) {
			SdkLog.debug(TAG, "ParseResultListener onCancel()| ");
			if (callback != null) {
				callback.onCancel();
			}
		}
	}
}
