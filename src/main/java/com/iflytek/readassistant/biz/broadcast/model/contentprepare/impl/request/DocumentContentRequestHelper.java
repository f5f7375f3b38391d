/*
 * Fetches article text for document playlist items in batches. addPrepareItem queues the server id
 * of each unprepared CommonReadable. sendRequest sends all queued ids in one request and empties
 * the queue, and ListenItemResultListener receives the articles. If every article already has
 * content, the list goes straight to the caller; otherwise sendUrlParseContent sends detail URLs
 * to a URL parse dispatcher, and ParseResultListener copies the parsed text back before reporting
 * the whole list. The two listeners share mParseRequestingArticleList, which maps a detail URL to
 * the article waiting for its text.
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
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理文档项内容网络请求
 * 
 */
public class DocumentContentRequestHelper implements IContentRequestHelper<ListenArticle>{
	
	private static final String TAG = "DocumentContentRequestHelper";
	
	/**
	 * 正在准备的id列表
	 */
	private ArrayList<String> mServerIdList = new ArrayList<String>();
	
	/**
	 * 缓存正在请求URL解析接口的文章信息
	 */
	private Map<String, ArticleInfo> mParseRequestingArticleList;
	
	/**
	 * URL解析调度器
	 */
	private ContentParseDispatcher<String, ArticleInfo> mParseDispatcher;
	
	/**
	 * 获取文档内容请求帮助类
	 */
	private GetListenItemContentRequestHelper mRequestHelper;

	/**
	 * mParseDispatcher is left null here and is built on first use in sendUrlParseContent.
	 */
	public DocumentContentRequestHelper() {
		mParseRequestingArticleList = new HashMap<String, ArticleInfo>();
		mRequestHelper = new GetListenItemContentRequestHelper();
	}
	
	@Override
	public void addPrepareItem(AbsReadable item) {
		// Only CommonReadable items that still lack read content are queued; anything else is
		// ignored.
		if(!(item instanceof CommonReadable)
				|| item.isReadContentPrepared()) {
			return;
		}
		
		CommonReadable documentItem = (CommonReadable) item;
		PlayListItem playListItem = documentItem.getPlayListItem();
		String originId = playListItem.getOriginId();
		// The playlist item is linked to its DocumentItem by origin id, and the server id stored
		// there is what the content request needs, so an item with no entry or an empty server id
		// is not queued.
		DocumentItem relateItem = DocumentListController.getInstance().getEntry(originId);
        if(relateItem != null){
            String articleId = relateItem.getServerId();
            if(!StringUtils.isEmpty(articleId)){
				// Ids are not deduplicated, so adding the same item twice sends its id twice.
				mServerIdList.add(articleId);
            }
        }
	}
	
	@Override
	public boolean hasPrepareItem() {
		return !ArrayUtils.isEmpty(mServerIdList);
	}

	@Override
	public boolean isPreparing(AbsReadable item) {
		if(!(item instanceof CommonReadable)) {
			return false;
		}
		
		CommonReadable documentItem = (CommonReadable) item;
		PlayListItem playListItem = documentItem.getPlayListItem();
		if(playListItem == null) {
			return false;
		}

		String originId = playListItem.getOriginId();
		DocumentItem relateItem = DocumentListController.getInstance().getEntry(originId);
		if(relateItem != null) {
            // An item counts as preparing only while its server id waits in the queue; once
            // sendRequest clears the queue this returns false, even while that request is still
            // running.
            return mServerIdList.contains(relateItem.getServerId());
		} else {
			return false;
		}
	}
	
	@Override
	public void sendRequest(IContentRequestResultListener<List<ListenArticle>> resultListener) {
		// The ids are copied into an array before the queue is cleared, so the request keeps this
		// batch while later addPrepareItem calls start a new one.
		String[] itemSids = new String[mServerIdList.size()];
		mServerIdList.toArray(itemSids);
		mRequestHelper.sendRequest(new ListenItemResultListener(resultListener), itemSids);
		mServerIdList.clear();
	}

	/**
	 * 发送URL地址解析请求
	 * 
	 * @param listenItemList 等待准备的用户订阅项列表
	 * @param listener 结果监听器
	 */
	private void sendUrlParseContent(List<ListenArticle> listenItemList,
			IActionResultListener<List<ListenArticle>> listener) {
		Logging.d(TAG, "sendUrlParseContent() | listenItemList= " + listenItemList);
		// A null listener or an empty list ends here; the error reaches the listener only when
		// there is one.
		if(listener == null || ArrayUtils.isEmpty(listenItemList)) {
			Logging.d(TAG, "sendUrlParseContent() | istener or listenItemList is null");
			if(listener != null) {
				listener.onError("801706", "listener or listenItemList is null");
			}
			return;
		}
		
		// The dispatcher is created once with a UrlContentDownload and reused by later parse
		// requests.
		if (mParseDispatcher == null) {
			mParseDispatcher = new ContentParseDispatcher<String, ArticleInfo>(
					new UrlContentDownload());
		}

		List<String> articleParamList = new ArrayList<String>();
		// Every item with an ArticleInfo contributes its detail URL, including articles that
		// already have content; ParseResultListener uses the same URL form to find the waiting
		// article.
		for (ListenArticle listenItem : listenItemList) {
			if (listenItem == null) {
				continue;
			}
			ArticleInfo article = listenItem.getArticleInfo();
			if (article == null) {
				continue;
			}
			
			if(mParseRequestingArticleList.values().contains(article)) { 
				articleParamList.add(DetailPageUtils.getDetailUrl(article));
			}
			
			String path = DetailPageUtils.getDetailUrl(article);
			articleParamList.add(path);
		}

		// The listener always comes from sendRequest as an IContentRequestResultListener, so the
		// cast keeps it; a null listener has already returned at the check above.
		ContentParseListener<List<ArticleInfo>> urlParseResultListener = 
				new ParseResultListener(listenItemList, listener instanceof IContentRequestResultListener ?
						(IContentRequestResultListener<List<ListenArticle>>) listener : null);

		mParseDispatcher.parseContent(articleParamList, urlParseResultListener);
	}

	/**
	 * 请求结果回调
	 */
	private class ListenItemResultListener implements ResultCallback2<List<ListenArticle>> {
		private final IActionResultListener<List<ListenArticle>> mResultListener;

		ListenItemResultListener(IActionResultListener<List<ListenArticle>> listener) {
			mResultListener = listener;
		}

		@Override
		public void onResult(List<ListenArticle> listenItemList, long id) {
			// Items with no sid or no ArticleInfo are dropped; the rest are kept whether or not
			// their content is present.
			ArrayList<ListenArticle> resultListenItemList = new ArrayList<ListenArticle>();
			boolean isParsed = true;
			for (ListenArticle listenItem : listenItemList) {
				if(listenItem == null) {
					continue;
				}
				
				String itemSid = listenItem.getItemSid();
				ArticleInfo article = listenItem.getArticleInfo();
				if(StringUtils.isEmpty(itemSid) || article == null) {
					continue;
				}

				// An article with empty content is registered under its detail URL, so the parse
				// result can be matched back to this same object.
				if(StringUtils.isEmpty(article.getContent())) {
					isParsed = false;
					mParseRequestingArticleList.put(DetailPageUtils.getDetailUrl(article), article);
				}
				resultListenItemList.add(listenItem);
			}
			
			// One missing body sends the whole kept list to URL parsing; for example, three
			// articles with one empty body go to parsing together, and the caller hears back only
			// after the parse finishes.
			if(isParsed) {
				if(mResultListener != null) {
					mResultListener.onResult(resultListenItemList); 
				}
			} else {
				sendUrlParseContent(resultListenItemList, mResultListener);
			}
		}

		@Override
		public void onError(String errorCode, String errorDesc, long id) {
			if(mResultListener != null) {
				mResultListener.onError(errorCode, errorDesc);
			}
		}

		/**
		 * Cancellation is not passed on, so the caller gets no callback in that case.
		 */
		@Override
		public void onCancel(long id) {
		}
	}
	
	/**
	 * URL地址解析结果监听器
	 *
	 */
	private class ParseResultListener implements ContentParseListener<List<ArticleInfo>> {

		/**
		 * This is the list that was sent for parsing; its ArticleInfo objects receive the parsed
		 * text in place, and the same list is reported.
		 */
		private List<ListenArticle> mTotalListenItemList;
		private final IContentRequestResultListener<List<ListenArticle>> mResultListener ;
		
		ParseResultListener(List<ListenArticle> totalListenItemList, IContentRequestResultListener<List<ListenArticle>> listener) {
			mTotalListenItemList = totalListenItemList;
			mResultListener = listener;
		}

		@Override
		public void onResult(List<ArticleInfo> articleInfoList, long id) {
			Logging.d(TAG, "ParseResultListener onResult()| articleInfoList= " + articleInfoList);
			// An empty parse result is reported as an error rather than as a list without content.
			if (ArrayUtils.isEmpty(articleInfoList)) {
				onError("801706", "list is empty", id);
				return;
			}
			
			ArrayList<ArticleInfo> resultArticleInfoList = new ArrayList<ArticleInfo>();
			for(ArticleInfo articleInfo : articleInfoList) {
				if(articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				// Each parsed article is matched to the waiting one by detail URL; results without
				// content or without a waiting entry are skipped, and a match has its content
				// written onto the waiting object.
				String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
				ArticleInfo requestingArticleInfo = mParseRequestingArticleList.get(detailUrl);
				if(requestingArticleInfo == null) {
					continue;
				}
				requestingArticleInfo.setContent(articleInfo.getContent());
				resultArticleInfoList.add(requestingArticleInfo);
			}
			
			// sendUrlParseContent returns before parsing an empty list, so this branch only guards
			// the merge below.
			if(ArrayUtils.isEmpty(mTotalListenItemList)) {
				onError("801706", "获取数据失败，请稍后重试", -1);
				return;
			}
			
			for(ListenArticle listenItem : mTotalListenItemList) {
				if(listenItem == null) {
					continue;
				}
				
				ArticleInfo article = listenItem.getArticleInfo();
				if(article == null) {
					continue;
				}
				
				// Content is copied where ArticleInfo.equals matches; an item whose parse failed
				// keeps its empty content but still appears in the reported list.
				for(ArticleInfo requestingArticleInfo : resultArticleInfoList) {
					if(requestingArticleInfo == null) {
						continue;
					}
					if(article.equals(requestingArticleInfo)){
						article.setContent(requestingArticleInfo.getContent());
						break;
					}
				}
			}
				
			if(mResultListener != null) {
				mResultListener.onResult(mTotalListenItemList);
			}
		}
		
		@Override
		public void onSuccess(List<ArticleInfo> articleInfoList, long id) {
			// Performs the same merge and report as onResult, except that an empty list ends
			// silently instead of raising an error.
			Logging.d(TAG, "ParseResultListener onCanceledResult()| articleInfoList= " + articleInfoList);
			if (ArrayUtils.isEmpty(articleInfoList)) {
				return;
			}
			
			ArrayList<ArticleInfo> resultArticleInfoList = new ArrayList<ArticleInfo>();
			for(ArticleInfo articleInfo : articleInfoList) {
				if(articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
				ArticleInfo requestingArticleInfo = mParseRequestingArticleList.get(detailUrl);
				if(requestingArticleInfo == null) {
					continue;
				}
				requestingArticleInfo.setContent(articleInfo.getContent());
				resultArticleInfoList.add(requestingArticleInfo);
			}
			
			if(ArrayUtils.isEmpty(mTotalListenItemList)) {
				onError("801706", "获取数据失败，请稍后重试", -1);
				return;
			}
			
			for(ListenArticle listenItem : mTotalListenItemList) {
				if(listenItem == null) {
					continue;
				}
				
				ArticleInfo article = listenItem.getArticleInfo();
				if(article == null) {
					continue;
				}
				for(ArticleInfo requestingArticleInfo : resultArticleInfoList) {
					if(requestingArticleInfo == null) {
						continue;
					}
					if(article.equals(requestingArticleInfo)){
						article.setContent(requestingArticleInfo.getContent());
						break;
					}
				}
			} 
				
			if(mResultListener != null) {
				mResultListener.onResult(mTotalListenItemList);
			}
		}

		/**
		 * Parse errors and cancellation are passed straight to the caller's listener.
		 */
		@Override
		public void onError(String errorCode, String errorDesc, long id) {
			Logging.d(TAG, "ParseResultListener onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
			if(mResultListener != null) {
				mResultListener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long id) {
			Logging.d(TAG, "ParseResultListener onCancel()| ");
			if(mResultListener != null) {
				mResultListener.onCancel();
			}
		}
	}
}
