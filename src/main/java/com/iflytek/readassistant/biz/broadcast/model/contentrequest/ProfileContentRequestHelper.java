/*
 * Queues articles from playlist items and fetches their share details by article id in one
 * request. addDocument converts a CommonReadable's playlist metadata to an ArticleInfo and appends
 * it to pendingArticles. sendRequest collects the ids, calls GetShareDetailRequestHelper and
 * clears the queue. ProfileResultListener keeps the returned articles that carry an id and
 * content, and passes them, or any error or cancel, to the caller's callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentrequest;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.request.callback.ContentRequestCallback;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.RequestCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户档案内容请求帮助类
 * 
 */
public class ProfileContentRequestHelper implements ContentRequestHelper<ArticleInfo> {

	private ArrayList<ArticleInfo> pendingArticles = new ArrayList<ArticleInfo>();

	private GetShareDetailRequestHelper profileRequester = new GetShareDetailRequestHelper();

	@Override
	public void addDocument(Readable readable) {
		// Only CommonReadable items that are not readable yet are queued.
		if (!(readable instanceof CommonReadable) || readable.isReadable()) {
			return;
		}
		PlayListItem playListItem = ((CommonReadable) readable).getItem();
		if (playListItem == null) {
			return;
		}
		ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem.getMetaData());
		// Without an article id there is nothing to request, so such items are never queued.
		if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return;
		}
		pendingArticles.add(articleInfo);
	}

	@Override
	public boolean hasPendingRequests() {
		return !CollectionUtils.isEmpty(pendingArticles);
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
		ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem.getMetaData());
		if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
			return false;
		}
		// Membership relies on ArticleInfo's equals, so the result depends on how that type
		// compares instances.
		return pendingArticles.contains(articleInfo);
	}

	@Override
	public void sendRequest(ContentRequestCallback<List<ArticleInfo>> callback) {
		List<String> ids = new ArrayList<String>();
		// Entries without an id are skipped again here, so the id list can be shorter than the
		// queue; an empty queue still sends a request with an empty id list.
		for (ArticleInfo articleInfo : pendingArticles) {
			if (articleInfo == null || TextUtils.isEmpty(articleInfo.getArticleId())) {
				continue;
			}
			ids.add(articleInfo.getArticleId());
		}
		profileRequester.sendRequest(ids, false, "3", new ProfileResultListener(
				callback));
		// Clearing after the request stops the same ids from being sent on the next call.
		pendingArticles.clear();
	}

	/**
	 * 请求结果监听器
	 */
	private class ProfileResultListener implements RequestCallback<UserProfileResult> {
		private final ContentRequestCallback<List<ArticleInfo>> listener;

		ProfileResultListener(ContentRequestCallback<List<ArticleInfo>> listener) {
			this.listener = listener;
		}

		@Override
		public void onResult(UserProfileResult result, long expandData) {
			List<ShareCardInfo> profileItems = result.getProfileGroups();

			// Having no share cards is reported through onError, so this path never hands the
			// caller an empty success.
			if (CollectionUtils.isEmpty(profileItems)) {
				onError("801706", "list is empty", expandData);
				return;
			}

			ArrayList<ArticleInfo> resultItems = new ArrayList<ArticleInfo>();
			// Cards lacking an article, an id or content are skipped; the result can still be
			// empty if every card is filtered out.
			for (ShareCardInfo param : profileItems) {
				if (param == null) {
					continue;
				}
				ArticleInfo articleInfo = param.getArticleInfo();
				if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())
						|| StringUtils.isEmpty(articleInfo.getContent())) {
					continue;
				}
				resultItems.add(articleInfo);
			}
			if (listener != null) {
				listener.onResult(resultItems);
			}

		}

		@Override
		public void onError(String errorCode, String errorDesc, long expandData) {
			if (listener != null) {
				listener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long expandData) {
			if (listener != null) {
				listener.onCancel();
			}
		}
	}
}
