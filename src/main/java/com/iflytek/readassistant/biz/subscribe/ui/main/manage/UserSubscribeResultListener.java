/*
 * Receives the user's own subscription list for SubscribeManagePresenter, reading and writing the
 * presenter's package-visible fields directly. A successful page goes unchanged to
 * updateSubscribeList, together with hasMore and the request id. On failure it clears the
 * requesting flag of the category stored under key "-1" and then chooses the feedback. A category
 * with nothing loaded gets a full-page tip. When entries are already shown, a toast appears and
 * load-more is stopped.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class UserSubscribeResultListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {

    /**
     * Shared presenter; both callbacks act on its category map, page listener and right list view.
     */
    final SubscribeManagePresenter subscribeManagePresenter;

    UserSubscribeResultListener(SubscribeManagePresenter subscribeManagePresenter) {
        this.subscribeManagePresenter = subscribeManagePresenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore, boolean hasCache, int category, long sid) {
        SdkLog.debug("SubscribeManagePresenter", "mGetUserSubscribeResultListener onSuccess() | hasMore = " + hasMore
                + ", subscribeInfoList" + subscribeInfoList);
        this.subscribeManagePresenter.updateSubscribeList(subscribeInfoList, hasMore, sid);
    }

    @Override
    public void onError(String errorCode, long sid, int category) {
        SdkLog.debug("SubscribeManagePresenter", "mGetUserSubscribeResultListener onError() | errorCode = " + errorCode +
                ", requestId = " + sid);

        // May be null when no category was stored under this key, hence the guarded reset.
        SubscribeCategoryInfo userSubscribeCategoryModel = subscribeManagePresenter.subscribeCategoryMap
                .get("-1");
        if (userSubscribeCategoryModel != null) {
            // Cleared before any UI work so a failed request never leaves the category marked as
            // requesting.
            userSubscribeCategoryModel.setRequesting(false);
        }

        // Without a page listener no feedback is shown, though the flag has already been reset.
        if (subscribeManagePresenter.pageChangeListener != null) {
            // A missing category is treated like an empty one; otherwise the loaded list stays and
            // only the load-more footer is stopped.
            if (userSubscribeCategoryModel == null
                    || CollectionUtils.isEmpty(userSubscribeCategoryModel.getSubscribeInfoList())) {
                subscribeManagePresenter.pageChangeListener.showEmptyTip(true,"获取数据失败，请稍后重试");
            } else {
                subscribeManagePresenter.showToast("获取数据失败，请稍后重试");
                subscribeManagePresenter.rightListView.stopLoadMore();
            }
        }
    }
}
