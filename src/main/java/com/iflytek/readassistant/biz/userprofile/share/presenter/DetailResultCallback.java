/*
 * Applies the server's reply to a share-detail page request to ShareDetailPresenter's list and
 * view. A result updates hasMore, appends the share entries or shows an empty or no-more state,
 * and stores the earliest share time as lastTime for the next fetch. An error shows a failure
 * status or a tip instead. Unless no view is attached, both paths end by turning off the pull-up
 * loading state.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class DetailResultCallback implements ResultCallback2<UserProfileResult> {
	final ShareDetailPresenter presenter;

	DetailResultCallback(ShareDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(UserProfileResult result, long requestId) {
		SdkLog.debug("UserShareArticleDetailPresenter", "onResult() | ResponseShareInfosResult = " + result);

		if (null == result) {
			// A null result is handled as an error with a local code, so the user sees the same
			// failure display.
			onError("800002", "数据为空", requestId);
			return;
		}
		if (null == presenter.controller) {
			SdkLog.debug("UserShareArticleDetailPresenter", "onResult() | mView is null");
			return;
		}
		// hasMore takes the result's hasMore, and DetailPullUpListener checks it before each
		// pull-up.
		presenter.hasMore = result.hasMore();
		List<ShareInfo> temList = result.getProfileItems();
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
		// fetchPage sends this value next. For example, entries shared at 800, 650 and 700 give
		// 650, while an empty page gives Long.MAX_VALUE.
		presenter.lastTime = ShareDetailPresenter.computeMinTime(temList);
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		SdkLog.debug("UserShareArticleDetailPresenter", "onError() | errorCode = " + errorCode
				+ " , errorDesc = " + errorDesc);

		if (null == presenter.listPresenter) {
			SdkLog.debug("UserShareArticleDetailPresenter", "onError()| list view presenter is null");
			return;
		} else if (null == presenter.controller) {
			SdkLog.debug("UserShareArticleDetailPresenter", "onError() | mView is null");
			return;
		}

		// An empty list gets a full error status in place of content. A list that already has
		// items keeps them and shows only a tip.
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
		SdkLog.debug("UserShareArticleDetailPresenter", "onCancel() | requestId = " + requestId);

	}
}
