/*
 * Applies the server's reply to a shared-article page request to the presenter's list and view. A
 * result updates hasMore, appends the cards or shows an empty or no-more state, and stores the
 * earliest share time as lastTime for the next request. An error shows a failure status or a tip
 * instead. Unless no view is attached, both paths end by turning off the pull-up loading state.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ArticleResultCallback implements ResultCallback2<UserProfileResult> {
	final ShareArticlePresenter presenter;

	ArticleResultCallback(ShareArticlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(UserProfileResult result, long requestId) {
		// This is cleared before any early return, so a null result or a detached view never
		// leaves requestPage refusing to send.
		presenter.loading = false;
		SdkLog.debug("UserShareArticlePresenter", "onResult() | ResponseShareInfosResult = " + result);

		if (null == result) {
			onError("800002", "数据为空", requestId);
			return;
		}
		if (null == presenter.controller) {
			SdkLog.debug("UserShareArticlePresenter", "onResult() | mView is null");
			return;
		}
		// hasMore takes the result's hasMore, and ArticlePullUpListener checks it before each
		// pull-up.
		presenter.hasMore = result.hasMore();
		List<ShareCardInfo> temList = result.getProfileGroups();
		// 如果数据为空
		if (CollectionUtils.isEmpty(temList)) {
			// The list presenter's own isContentEmpty, not the field set above, decides between the empty
			// status and the "no more" tip.
			if (presenter.listPresenter.isContentEmpty()) {
				// 显示无文章状态
				presenter.controller.showStatus(false, "啥文章都木有");
			} else {
				// 提示没有更多
				presenter.showMessage("没有更多了呢");
				presenter.controller.refreshContent();
			}
		} else {// 如果数据不为空
			presenter.listPresenter.appendContent(temList, false);
			presenter.controller.refreshContent();
		}
		// The next request pages from this value. For example, cards last shared at 500, 300 and
		// 400 give 300, while an empty page gives Long.MAX_VALUE.
		presenter.lastTime = ShareArticlePresenter.computeMinTime(temList);
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		presenter.loading = false;
		SdkLog.debug("UserShareArticlePresenter", "onError() | errorCode = " + errorCode
				+ " , errorDesc = " + errorDesc);

		if (null == presenter.listPresenter) {
			SdkLog.debug("UserShareArticlePresenter", "onError()| list view presenter is null");
			return;
		} else if (null == presenter.controller) {
			SdkLog.debug("UserShareArticlePresenter", "onError() | mView is null");
			return;
		}

		// When nothing is shown yet, the error replaces the list with a status. Otherwise the
		// items already shown stay and only a tip appears.
		if (presenter.listPresenter.isContentEmpty()) {
			presenter.controller.showStatus(true, "获取数据失败，请稍后重试");
		} else {
			presenter.showMessage("获取数据失败，请稍后重试");
			presenter.controller.refreshContent();
		}
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onCancel(long requestId) {
		SdkLog.debug("UserShareArticlePresenter", "onCancel() | requestId = " + requestId);

	}
}
