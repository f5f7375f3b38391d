/*
 * Batches articles whose content is missing and fetches their bodies in two stages. addPrepareItem
 * collects ArticleInfo parsed from CommonReadable metadata, and sendRequest sends the batch to the
 * article-detail request and clears it. MyResultListener receives the details: if every returned
 * article already has content, the list goes straight to the caller. Otherwise articles without
 * content are registered in mParseRequestingArticleList by detail URL, and sendUrlParseContent
 * downloads and parses those pages. ParseResultListener maps each parsed page back through that
 * shared URL map, copies the body onto the original ArticleInfo and reports the full list.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestResultListener;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentDownload;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.model.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求文章正文的帮助类
 * 
 */
public class ArticleContentRequestHelper implements IContentRequestHelper<ArticleInfo> {
	private static final String TAG = "ArticleContentRequestHelper";
	/** 要请求正文的文章信息列表 */
	private ArrayList<ArticleInfo> mArticleInfoList = new ArrayList<>();
	/**
	 * Created lazily on the first URL parse and kept for later batches; it downloads pages through
	 * UrlContentDownload.
	 */
	private ContentParseDispatcher<String, ArticleInfo> mParseDispatcher;
	/** 正在请求链接解析的列表[url,文章信息] */
	private Map<String, ArticleInfo> mParseRequestingArticleList = new HashMap<>();

	/** 请求文章详情接口的帮助类 */
	private GetArticleDetailRequestHelper mRequestHelper = new GetArticleDetailRequestHelper();

	/**
	 * Only CommonReadable entries not yet prepared and whose metadata yields a non-empty articleId
	 * join the batch. The list does no duplicate check, so two calls for one article before
	 * sendRequest add it twice.
	 */
	@Override
	public void addPrepareItem(AbsReadable absReadable) {
		if (!(absReadable instanceof CommonReadable) || absReadable.isReadContentPrepared()) {
			return;
		}
		PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
		if (playListItem == null) {
			return;
		}
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
		if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return;
		}
		mArticleInfoList.add(articleInfo);
	}

	@Override
	public boolean hasPrepareItem() {
		return !ArrayUtils.isEmpty(mArticleInfoList);
	}

	/**
	 * Re-parses the readable's metadata and looks it up in the pending batch by ArticleInfo
	 * equality. It reports true only between addPrepareItem and sendRequest; items already handed
	 * to the detail request are no longer counted.
	 */
	@Override
	public boolean isPreparing(AbsReadable absReadable) {
		if (!(absReadable instanceof CommonReadable)) {
			return false;
		}
		PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
		if (playListItem == null) {
			return false;
		}
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
		if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return false;
		}
		return mArticleInfoList.contains(articleInfo);
	}

	/**
	 * Clearing right after the send lets the next addPrepareItem calls start a new batch; results
	 * come back through MyResultListener, not through this list.
	 */
	@Override
	public void sendRequest(IContentRequestResultListener<List<ArticleInfo>> requestListener) {
		mRequestHelper.sendRequest("2", new MyResultListener(requestListener), mArticleInfoList);
		// 清空mArticleInfoList的数据
		mArticleInfoList.clear();
	}

	/**
	 * 通过链接解析获取正文
	 * 
	 * @param articleInfoList
	 * @param articleDetailListener
	 */
	private void sendUrlParseContent(final List<ArticleInfo> articleInfoList,
	        final IActionResultListener<List<ArticleInfo>> articleDetailListener) {
		// Parse results are forwarded only if the listener is also an
		// IContentRequestResultListener. That holds for the listener sendRequest passes in through
		// MyResultListener; a listener of any other type gets nothing back from the parse stage.
		Logging.d(TAG,
		        "sendUrlParseContent() | articleInfoList= " + articleInfoList);
		// With no listener the work is dropped silently; with a listener but no articles, the
		// caller gets an error instead of a result.
		if (articleDetailListener == null || ArrayUtils.isEmpty(articleInfoList)) {
			Logging.d(TAG,
			        "sendUrlParseContent() | listener or articleInfoList is null");
			if (articleDetailListener != null) {
				articleDetailListener.onError("801706",
				        "listener or articleInfoList is null");
			}
			return;
		}
		if (mParseDispatcher == null) {
			mParseDispatcher = new ContentParseDispatcher<>(
			        new UrlContentDownload());
		}
		// 收集要解析的链接
		List<String> requestSrcList = new ArrayList<>();
		// Every non-null article gets its detail URL in the request list, including ones whose
		// content already arrived. The URL is the same key MyResultListener used when registering
		// the article, so parse results can be mapped back.
		for (ArticleInfo articleInfo : articleInfoList) {
			if (articleInfo == null) {
				continue;
			}
			if (mParseRequestingArticleList.values().contains(articleInfo)) {
				requestSrcList.add(DetailPageUtils.getDetailUrl(articleInfo));
			}
			requestSrcList.add(DetailPageUtils.getDetailUrl(articleInfo));
		}
		// 开始解析
		mParseDispatcher.parseContent(requestSrcList,
		        new ParseResultListener(articleInfoList,
		                articleDetailListener instanceof IContentRequestResultListener
		                        ? (IContentRequestResultListener<List<ArticleInfo>>) articleDetailListener
		                        : null));
	}

	/** 我的请求结果监听器 */
	private class MyResultListener implements IResultListener<List<ArticleInfo>> {
		/**
		 * The caller's listener; it may be null, and then results, errors and cancels are dropped.
		 */
		private final IActionResultListener<List<ArticleInfo>> mResultListener;

		MyResultListener(IActionResultListener<List<ArticleInfo>> requestListener) {
			mResultListener = requestListener;
		}

		/**
		 * Example: details return A with content, B without content, and C with no articleId. C is
		 * skipped, B is registered under its detail URL, and [A, B] goes to the URL parse. Had B
		 * carried content, [A, B] would go straight to the caller.
		 */
		@Override
		public void onResult(List<ArticleInfo> articleInfoList, long arg1) {
			if (ArrayUtils.isEmpty(articleInfoList)) {
				onError("801706",
				        "list is empty", arg1);
				return;
			}
			ArrayList<ArticleInfo> totalArticleInfoList = new ArrayList<>();
			// 如果子项都已经有正文的话，那么调用外部onResult方法，否则进行请求解析
			boolean needSendRequest = false;
			for (ArticleInfo info : articleInfoList) {
				if (info == null || StringUtils.isEmpty(info.getArticleId())) {
					continue;
				}
				if (StringUtils.isEmpty(info.getContent())) {
					needSendRequest = true;
					// 添加到正在请求的url列表中进行请求链接解析
					mParseRequestingArticleList.put(DetailPageUtils.getDetailUrl(info), info);
				}
				totalArticleInfoList.add(info);
			}
			if (!needSendRequest) {
				if (mResultListener != null) {
					mResultListener.onResult(totalArticleInfoList);
				}
			} else {
				sendUrlParseContent(totalArticleInfoList, mResultListener);
			}
		}

		/**
		 * Detail-request errors and cancels are passed to the caller once, and the request id is
		 * dropped.
		 */
		@Override
		public void onError(String arg0, String arg1, long arg2) {
			// 不重试
			if (mResultListener != null) {
				mResultListener.onError(arg0, arg1);
			}
		}

		@Override
		public void onCancel(long arg0) {
			// 不重试
			if (mResultListener != null) {
				mResultListener.onCancel();
			}
		}
	}

	/** 链接解析结果监听器 */
	private class ParseResultListener implements ContentParseListener<List<ArticleInfo>> {
		/**
		 * May be null when the detail listener was not an IContentRequestResultListener; then
		 * every outcome of the parse is only logged.
		 */
		private final IContentRequestResultListener<List<ArticleInfo>> mResultListener;
		/** 所有的需要插入正文的文章信息列表 */
		private List<ArticleInfo> mTotalArticleInfoList;

		ParseResultListener(List<ArticleInfo> totalArticleInfoList,
		        IContentRequestResultListener<List<ArticleInfo>> listener) {
			mTotalArticleInfoList = totalArticleInfoList;
			mResultListener = listener;
		}

		/**
		 * Each parsed article with content is looked up by detail URL in
		 * mParseRequestingArticleList; pages not registered there, or without content, are
		 * ignored. The found original takes the parsed body, each total-list entry equal to it
		 * takes that body too, and the whole list is returned. Articles that failed to parse
		 * therefore come back still without content.
		 */
		@Override
		public void onResult(List<ArticleInfo> articleInfoList, long arg1) {
			Logging.d(TAG,
			        "ParseResultListener onResult()| articleInfoList= " + articleInfoList);
			if (ArrayUtils.isEmpty(articleInfoList)) {
				onError("801706",
				        "list is empty", arg1);
				return;
			}
			// 获取解析到的正文
			ArrayList<ArticleInfo> parseArticleInfoList = new ArrayList<>();
			for (ArticleInfo articleInfo : articleInfoList) {
				if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
				ArticleInfo info = mParseRequestingArticleList.get(detailUrl);
				if (info == null) {
					continue;
				}
				info.setContent(articleInfo.getContent());
				parseArticleInfoList.add(info);
			}
			// Reached only with a non-empty parse result; an empty total list is reported as an
			// error rather than as an empty success.
			if (ArrayUtils.isEmpty(mTotalArticleInfoList)) {
				onError("801706",
				        "获取数据失败，请稍后重试", -1L);
				return;
			}
			// 将解析到的正文更新到总列表对应的位置
			for (ArticleInfo totalArticleInfo : mTotalArticleInfoList) {
				if (totalArticleInfo == null) {
					continue;
				}
				for (ArticleInfo info : parseArticleInfoList) {
					if (info == null) {
						continue;
					}
					if (totalArticleInfo.equals(info)) {
						totalArticleInfo.setContent(info.getContent());
						break;
					}
				}
			}
			if (mResultListener != null) {
				mResultListener.onResult(mTotalArticleInfoList);
			}
		}

		/**
		 * Performs the same merge as onResult, but the merged list goes to onCanceledResult, and
		 * an empty input ends silently without calling the listener.
		 */
		@Override
		public void onSuccess(List<ArticleInfo> articleInfoList, long arg1) {
			Logging.d(TAG,
			        "ParseResultListener onCanceledResult()| articleInfoList= "
			                + articleInfoList);
			if (ArrayUtils.isEmpty(articleInfoList)) {
				return;
			}
			// 获取解析到的正文
			ArrayList<ArticleInfo> parseArticleInfoList = new ArrayList<>();
			for (ArticleInfo articleInfo : articleInfoList) {
				if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
				ArticleInfo info = mParseRequestingArticleList.get(detailUrl);
				if (info == null) {
					continue;
				}
				info.setContent(articleInfo.getContent());
				parseArticleInfoList.add(info);
			}
			if (ArrayUtils.isEmpty(mTotalArticleInfoList)) {
				onError("801706", "获取数据失败，请稍后重试", -1L);
				return;
			}
			// 将解析到的正文更新到总列表对应的位置
			for (ArticleInfo totalArticleInfo : mTotalArticleInfoList) {
				if (totalArticleInfo == null) {
					continue;
				}
				for (ArticleInfo info : parseArticleInfoList) {
					if (info == null) {
						continue;
					}
					if (totalArticleInfo.equals(info)) {
						totalArticleInfo.setContent(info.getContent());
						break;
					}
				}
			}
			if (mResultListener != null) {
				mResultListener.onCanceledResult(mTotalArticleInfoList);
			}
		}

		/**
		 * The error code and description reach the caller unchanged; the articles already fetched
		 * are not returned.
		 */
		@Override
		public void onError(String errorCode, String errorDesc, long arg1) {
			Logging.d(TAG, "ParseResultListener onError()| errorCode= " + errorCode
			        + " errorDesc= " + errorDesc);
			// 解析错误不重试，直接返回错误信息
			if (mResultListener != null) {
				mResultListener.onError(errorCode, errorDesc);
			}
		}

		/**
		 * Cancellation reaches the caller without any partial article list.
		 */
		@Override
		public void onCancel(long arg0) {
			Logging.d(TAG, "ParseResultListener onCancel()| ");
			if (mResultListener != null) {
				mResultListener.onCancel();
			}
		}

	}

}
