/*
 * Receives the result of a typed subscription request on behalf of SubscribeManagePresenter,
 * reading and writing the presenter's package-visible fields directly. A successful page is handed
 * whole to the presenter's updateSubscribeList, together with hasMore and the request id. On
 * failure it clears the requesting flag of the category stored under key "-3" and then picks the
 * feedback. A category with no entries yet gets a full-page tip. Entries already on screen get a
 * toast, and the right list's load-more is stopped.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class NewSubscribeResultListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {

    /**
     * Shared presenter whose category map, page listener and right list view are used by both
     * callbacks.
     */
    final SubscribeManagePresenter subscribeManagePresenter;

    NewSubscribeResultListener(SubscribeManagePresenter subscribeManagePresenter) {
        this.subscribeManagePresenter = subscribeManagePresenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore, boolean
            hasCache, int category, long sid) {
        SdkLog.debug("SubscribeManagePresenter", "mGetNewSubscribeResultListener onSuccess() | hasMore = " + hasMore
                + ", subscribeInfoList" + subscribeInfoList);
        subscribeManagePresenter.updateSubscribeList(subscribeInfoList, hasMore, sid);
    }

    @Override
    public void onError(String errorCode, long sid, int miniType) {
        SdkLog.debug("SubscribeManagePresenter", "mGetNewSubscribeResultListener onError() | errorCode = " + errorCode +
                ", requestId = " + sid);

        // The lookup returns null if no category was stored under this key, so the flag reset is
        // guarded.
        SubscribeCategoryInfo newSubscribeCategoryModel = subscribeManagePresenter.subscribeCategoryMap
                .get("-3");
        if (newSubscribeCategoryModel != null) {
            // Reset even when nothing is shown below, so the category is not left marked as
            // requesting after a failure.
            newSubscribeCategoryModel.setRequesting(false);
        }

        // With no page listener attached nothing is shown, but the flag above has still been
        // reset.
        if (subscribeManagePresenter.pageChangeListener != null) {
            // A missing category counts as empty, so both cases get the full-page tip; otherwise
            // the loaded list stays visible and only its load-more footer is stopped.
            if (newSubscribeCategoryModel == null
                    || CollectionUtils.isEmpty(newSubscribeCategoryModel.getSubscribeInfoList())) {
                subscribeManagePresenter.pageChangeListener.showEmptyTip(true,"获取数据失败，请稍后重试");
            } else {
                subscribeManagePresenter.showToast("获取数据失败，请稍后重试");
                subscribeManagePresenter.rightListView.stopLoadMore();
            }
        }
    }
}
