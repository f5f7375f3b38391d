/*
 * Receives the results of the typed subscribe request that UserSubscribePresenter starts, and
 * routes them back to the presenter. A success appends the new data through updateListView. An
 * error becomes either a full-page error or a toast, depending on whether the list already shows
 * rows.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.base.util.ErrorMessages;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class PresenterCallback implements TypedSubscribeRequestHelper.TypedSubscribeListener {
	final UserSubscribePresenter presenter;

	PresenterCallback(UserSubscribePresenter p) {
		this.presenter = p;
	}

	@Override
	public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore,
						   boolean fromCache, int resultCode, long requestId){
		SdkLog.debug("UserSubscribePresenter", "onSuccess() | hasMore = " + hasMore + ", subscribeInfoList"
				+ subscribeInfoList);
		presenter.updateListView(subscribeInfoList, hasMore);
	}

	@Override
	public void onError(String errorCode, long requestId, int resultCode) {
		SdkLog.debug("UserSubscribePresenter", "onError() | errorCode = " + errorCode + ", requestId = "
				+ requestId);
		// Nothing is handled until both the page listener and the adapter exist; the adapter is
		// only created in bindListView.
		if(presenter.listener == null || presenter.adapter == null){
			SdkLog.debug("UserSubscribePresenter", "onError() | PageChangeListener is null");
			return;
		}
		// An empty adapter means nothing is on screen, so the error replaces the whole page. When
		// rows are already shown, a toast keeps the list visible. Error code 999998 selects the
		// upgrade message, and the retry button appears only when ErrorMessages judges the code
		// valid.
		if (presenter.adapter.isEmpty()) {
			String msg = "999998".equals(errorCode)
					? "数据升级中，敬请期待"
					: "获取数据失败，请稍后重试";
			presenter.listener.showError(ErrorMessages.isValidErrorCode(errorCode), msg);
		} else {
			String msg = "999998".equals(errorCode)
					? "数据升级中，敬请期待"
					: "获取数据失败，请稍后重试";
			presenter.showToast(msg);
		}
	}
}
