/*
 * Receives each page of push history for PushHistoryPresenter and drives both the list and the
 * activity's state views. A result adds messages to the list, updates hasMore and the lastTime
 * cursor, and clears the pull-up footer. An error or a cancellation shows either a retry screen or
 * a message, depending on whether the list already has content. onResult and onError return early
 * once the presenter has been released.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.biz.data.voice.PushMessageList;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class PushHistoryResultCallback implements ResultCallback<PushMessageList> {
    final PushHistoryPresenter presenter;

    PushHistoryResultCallback(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(PushMessageList responsePushHistoryContentResult, long time) {
        SdkLog.debug("PushHistoryPresenter", "onResult() | responseCardsResult = "
                + responsePushHistoryContentResult);
        // A null result changes nothing, including the pull-up loading state.
        if (responsePushHistoryContentResult == null) {
            SdkLog.debug("PushHistoryPresenter", "onResult()| result is null");
            return;
        }

        if (presenter.listPresenter == null) {
            SdkLog.debug("PushHistoryPresenter", "onResult()| list view presenter is null");
            return;
        }

        List<PushMessageInfo> pushMessageInfoList = responsePushHistoryContentResult
                .getMessages();
        // An empty page shows the empty tip only while the list is still empty. Otherwise
        // it marks the end and goes on to show the list.
        if (CollectionUtils.isEmpty(pushMessageInfoList)) {
            SdkLog.debug("PushHistoryPresenter", "onResult() | pushMessageInfoList is null");
            if (presenter.controller != null && presenter.listPresenter.isContentEmpty()) {
                presenter.controller.showError(false, "啥文章都木有");
                return;
            }
            presenter.hasMore = false;
        }
        if (presenter.controller != null) {
            presenter.controller.showContent();
        }
        presenter.listPresenter.appendContent(pushMessageInfoList, false);
        // The server flag overrides any value set above, so after this line hasMore always equals
        // isHasMore().
        presenter.hasMore = responsePushHistoryContentResult.isHasMore();

        // Moves the cursor to the earliest update time in this page. For times 500 and 300 it
        // becomes 300; for an empty page it becomes Long.MAX_VALUE.
        presenter.lastTime = PushHistoryPresenter.findEarliestTime(pushMessageInfoList);
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onError(String errCode, String errMsg, long time) {
        SdkLog.debug("PushHistoryPresenter", "onError() | errorCode = "
                + errCode + " , errorDesc = " + errMsg);
        if (presenter.listPresenter == null) {
            SdkLog.debug("PushHistoryPresenter", "onError()| list view presenter is null");
            return;
        }
        if (presenter.controller != null) {
            // While the list is empty, the error replaces the list with a retry view.
            // Otherwise only the loading footer is cleared and a message is shown.
            if (presenter.listPresenter.isContentEmpty()) {
                presenter.controller.showError(true, "获取数据失败，请稍后重试");
                return;
            }
        }
        // Reached when the list already has content or no controller is set. The footer is cleared
        // and the failure is reported through presenter.showMessage.
        presenter.listPresenter.showPullUpLoadingState(false);
        presenter.showMessage("获取数据失败，请稍后重试");
    }

    @Override
    public void onCancel(long time) {
        // Cancellation always shows the full-screen retry error, even when the list has content,
        // and it does not clear the pull-up footer.
        SdkLog.debug("PushHistoryPresenter", "onError()");
        if (presenter.controller != null) {
            presenter.controller.showError(true, "获取数据失败，请稍后重试");
        }
    }
}
