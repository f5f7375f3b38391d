/*
 * Fetches article details the same way as GetArticleDetailRequestHelper. When the first returned
 * article has empty content, it fills that content by parsing the article's detail page URL. Both
 * public overloads build an ID list and call the private sendRequest, which stores the caller's
 * listener in mListener and starts a GetArticleDetailRequestHelper request. That request's
 * callback either reports success at once or runs WebAnalysisWrapper and copies the parsed content
 * into the first article. Every failure, cancellation or empty result is reported through
 * notifyRequestError with code 801706 and one fixed message, whatever the original error was.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 带url解析逻辑的文章详情请求帮助类
 * 
 */
public class GetArticleDetailWithUrlParseRequestHelper{
	private static final String TAG = "GetArticleDetailWithUrlParseRequestHelper";
	
	/**
	 * 获取文章列表的详情
	 * @param type
	 * @param listener
	 * @param articleInfos
	 */
	public void sendRequest(String type, final IResultListener<List<ArticleInfo>> listener,List<ArticleInfo> articleInfos) {

		// IDs are collected as in GetArticleDetailRequestHelper: a null or empty articleInfos
		// still sends a request, with an empty list.
		List<String> articleIdList = new ArrayList<String>();
		if (!ArrayUtils.isEmpty(articleInfos)) {
			for (ArticleInfo articleInfo : articleInfos) {
				articleIdList.add(articleInfo.getArticleId());
			}
		}

		sendRequest(type, articleIdList,
				listener);

	}
	
	/**
	 *  获取文章详情，内容为空时通过URL解析
	 * @param type
	 * @param articleId
	 * @param listener
	 */
	public void sendRequest(String type, String articleId, IResultListener<List<ArticleInfo>> listener) {
		List<String> articleIdList = new ArrayList<String>();
		// articleId is not checked, so null becomes the list's only element.
		articleIdList.add(articleId);

		sendRequest(type,	articleIdList, listener);
	}
	
	/**
	 * 发送请求
	 * @param type
	 * @param articleIdList
	 * @param listener
	 */
	private void sendRequest(final String type, final List<String> articleIdList,
                             IResultListener<List<ArticleInfo>> listener) {
		// The listener is stored before the request starts, so every callback below can reach it.
		// Because it is one field per instance, a second call on the same instance before the
		// first result arrives sends both results to the newer listener.
		mListener = listener;// 不需要判空
		// A new GetArticleDetailRequestHelper is created for each call, and its outcome arrives in
		// the anonymous listener below.
		new GetArticleDetailRequestHelper().sendRequest(type, articleIdList,
				new IResultListener<List<ArticleInfo>>() {
					@Override
					public void onResult(final List<ArticleInfo> result, final long requestId) {
						Logging.d(TAG, "onResult() | articleInfoList = " + result);
						// Only the first article decides the path. An empty result or a null first
						// element ends with the fixed error, keeping the detail request's
						// requestId.
						if (ArrayUtils.isEmpty(result)) {
							notifyRequestError("801706",
									"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
									requestId);
							return;
						}
						
						ArticleInfo articleInfo = result.get(0);
						if (articleInfo == null) {
							notifyRequestError("801706",
									"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
									requestId);
							return;
						}

						// 不需要url解析
						if (!StringUtils.isEmpty(articleInfo.getContent())) {
							// When the first article already has content, the whole list is passed
							// on unchanged, even if later articles have empty content.
							notifyRequestSuccess(result, requestId);
							return;
						}
						
						// Content is parsed from the URL that DetailPageUtils builds for the first
						// article. The captured result list is completed later in this callback.
						new WebAnalysisWrapper().getWebAnalysisResult(
								DetailPageUtils.getDetailUrl(articleInfo), new WebAnalysisWrapper.WebAnalysisListener() {

									@Override
									public void onResult(WebAnalysisInfo webAnalysisInfo) {
										Logging.d(TAG, "WebAnalysisWrapper onResult() | webAnalysisInfo = "
												+ webAnalysisInfo);
										if (webAnalysisInfo == null) {
											notifyRequestError("801706",
													"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
													requestId);
										} else {
											ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
											if (articleInfo == null) {
												notifyRequestError("801706",
														"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
														requestId);
											} else {
												if (ArrayUtils.isEmpty(result) || result.get(0) == null) {
													notifyRequestError("801706",
															"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
															requestId);
												} else {
													// Only the parsed content is copied into the first
													// server article; its other fields and the rest of
													// the list stay as the server returned them.
													result.get(0).setContent(articleInfo.getContent());
													notifyRequestSuccess(result, requestId);
												}
											}
										}
									}

									// The parser's own code and description are replaced by the
									// fixed 801706 error, and the requestId is still the detail
									// request's.
									@Override
									public void onError(String errorCode, String errorDesc) {
										Logging.d(TAG, "WebAnalysisWrapper onError() | errorCode = " + errorDesc);
										notifyRequestError("801706",
												"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
												requestId);
									}
								});

					}

					// The original error code from the detail request is dropped, and the caller
					// sees 801706 with the fixed message.
					@Override
					public void onError(String errorCode, String errorDesc,
							long requestId) {
						Logging.d(TAG, "onError() | errorCode = " + errorCode
								+ ", errorDesc = " + errorDesc);
						notifyRequestError("801706",
								"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
								requestId);
					}

					// A cancelled request is reported as an error, so this helper never calls the
					// caller's onCancel.
					@Override
					public void onCancel(long requestId) {
						Logging.d(TAG, "onCancel() | requestId = " + requestId);
						notifyRequestError("801706",
								"\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
								requestId);
					}
					
				});
    }
	
	/**
	 * 通知请求成功
	 * @param result
	 * @param requestId
	 */
	final void notifyRequestSuccess(List<ArticleInfo> result, long requestId){
		// With a null listener, success is silently dropped.
		if (mListener != null) {
			mListener.onResult(result, requestId);
		}
	}
	
	/**
	 * 通知请求错误
	 * @param errorCode
	 * @param errorDesc
	 * @param requestId
	 */
	final void notifyRequestError(String errorCode, String errorDesc, long requestId) {
		// With a null listener, errors are silently dropped as well.
		if (mListener != null) {
			mListener.onError(errorCode, errorDesc, requestId);
		}
    }
	
	/**
	 * 请求结果监听
	 */
	private IResultListener<List<ArticleInfo>> mListener;
	
}
