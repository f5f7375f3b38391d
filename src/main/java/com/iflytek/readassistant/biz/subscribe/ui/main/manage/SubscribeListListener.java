/*
 * Handles page results for server categories sent by sendSubscribeRequest. Success goes to
 * updateSubscribeList. Failure clears the requesting flag of the category mapped to the request
 * id, then shows an empty-page tip or a toast.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class SubscribeListListener implements SubscribeRequestHelper.SubscribeResultListener {
    private final SubscribeManagePresenter host;

    SubscribeListListener(SubscribeManagePresenter subscribeManagePresenter) {
        host = subscribeManagePresenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore, long requestId) {
        SdkLog.debug("SubscribeManagePresenter", "mGetSubscribeResultListener onSuccess() | hasMore = " + hasMore +
                ", requestId = " + requestId + ", subscribeInfoList" + subscribeInfoList);
        // 更新数据
        host.updateSubscribeList(subscribeInfoList, hasMore, requestId);
    }

    @Override
    public void onError(String errorCode, long requestId) {
        SdkLog.debug("SubscribeManagePresenter", "mGetSubscribeResultListener onError() | errorCode = " + errorCode +
                ", requestId = " + requestId);

        // 置为非请求状态
        String categoryId = host.requestCategoryIds.get(requestId);
        SubscribeCategoryInfo subscribeCategoryInfo = host.subscribeCategoryMap.get(categoryId);
        if(subscribeCategoryInfo != null){
            subscribeCategoryInfo.setRequesting(false);
        }

        // 错误显示
        if (host.pageChangeListener != null) {
            // No items yet gives a full-page retry tip; otherwise the shown items stay, a toast
            // appears and load-more stops.
            if (subscribeCategoryInfo == null || CollectionUtils.isEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
                host.pageChangeListener.showEmptyTip(true, "获取数据失败，请稍后重试");
            } else {
                host.showToast("获取数据失败，请稍后重试");
                host.rightListView.stopLoadMore();
            }
        }
    }
}
