/*
 * Fetches the content of shared articles in batches. addPrepareItem parses an ArticleInfo from an
 * unprepared CommonReadable's metadata and queues it when it has an article id. sendRequest sends
 * the queued ids in one GetShareDetailRequestHelper request and clears the queue. MyResultListener
 * pulls articles out of the returned share cards and reports those that have both an id and
 * content.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestResultListener;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理分享文章内容网络请求
 * 
 */
public class ShareArticleContentRequestHelper implements IContentRequestHelper<ArticleInfo> {

	/**
	 * 待准备的分享文章信息列表
	 */
	private ArrayList<ArticleInfo> mArticleInfoList;
	/**
	 * The same request helper is reused for every batch sent by sendRequest.
	 */
	private GetShareDetailRequestHelper mRequestHelper;

	public ShareArticleContentRequestHelper() {
		mArticleInfoList = new ArrayList<ArticleInfo>();
		mRequestHelper = new GetShareDetailRequestHelper();
	}
	
	@Override
	public void addPrepareItem(AbsReadable item) {
		if(!(item instanceof CommonReadable)
				|| item.isReadContentPrepared()) {
			return;
		}
		
		CommonReadable commonItem = (CommonReadable) item;
		PlayListItem playListItem = commonItem.getPlayListItem();
		if(playListItem == null) {
			return;
		}
		// The ArticleInfo is rebuilt from the playlist item's metadata each time; without an
		// article id there is nothing to request.
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
		if(articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return;
		}
		mArticleInfoList.add(articleInfo);
	}
	
	@Override
	public boolean hasPrepareItem() {
		return !ArrayUtils.isEmpty(mArticleInfoList);
	}
	
	@Override
	public boolean isPreparing(AbsReadable item) {
		if(!(item instanceof CommonReadable)) {
			return false;
		}
		CommonReadable commonItem = (CommonReadable) item;
		PlayListItem playListItem = commonItem.getPlayListItem();
		if(playListItem == null) {
			return false;
		}
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
		if(articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return false;
		}
		// The metadata is parsed again into a new object, so the lookup relies on
		// ArticleInfo.equals rather than identity; it returns false once sendRequest has cleared
		// the queue.
		return mArticleInfoList.contains(articleInfo);
	}

	@Override
	public void sendRequest(
			IContentRequestResultListener<List<ArticleInfo>> resultListener) {
		List<String> articleIdList = new ArrayList<String>();
		for(ArticleInfo articleInfo : mArticleInfoList) {
			// The if has no braces and guards only the add; queued entries already passed
			// addPrepareItem's id check, so this repeats it and also skips null entries.
			if(articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleId()))
			articleIdList.add(articleInfo.getArticleId());
		}
		mRequestHelper. 
		sendRequest(articleIdList, false, "3", new MyResultListener(resultListener));
		// The queue is cleared right after sending, so items added later go into the next batch.
		mArticleInfoList.clear();
	}

	/**
	 * 请求结果监听
	 * 
	 */
	private class MyResultListener implements ResultCallback2<UserProfileResult> {
		private final IActionResultListener<List<ArticleInfo>> mResultListener;

		MyResultListener(IActionResultListener<List<ArticleInfo>> listener) {
			mResultListener = listener;
		}

		@Override
		public void onResult(UserProfileResult responseShareInfosResult, long id) {
			List<ShareCardInfo> shareCardInfoList = responseShareInfosResult
					.getProfileGroups();
			// No share cards is treated as failure and reported through this listener's own
			// onError.
			if (ArrayUtils.isEmpty(shareCardInfoList)) {
				onError("801706", "list is empty", id);
				return;
			}

			ArrayList<ArticleInfo> resultArticleInfoList = new ArrayList<ArticleInfo>();
			for(ShareCardInfo shareCardInfo : shareCardInfoList) {
				if(shareCardInfo == null) {
					continue;
				}
				ArticleInfo articleInfo = shareCardInfo.getArticleInfo();
				// Cards lacking an article, an id or content are skipped; the server's ArticleInfo
				// objects are reported as returned, not merged into the queued ones, and an
				// all-skipped result arrives as an empty list.
				if(articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())
						|| StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				resultArticleInfoList.add(articleInfo);
			}
			
			if (mResultListener != null) {
				mResultListener.onResult(resultArticleInfoList);
			}
		}

		/**
		 * Errors and cancellation go straight to the caller's listener.
		 */
		@Override
		public void onError(String errorCode, String errorDesc, long id) {
			if (mResultListener != null) {
				mResultListener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long id) {
			if (mResultListener != null) {
				mResultListener.onCancel();
			}
		}
	}
}
