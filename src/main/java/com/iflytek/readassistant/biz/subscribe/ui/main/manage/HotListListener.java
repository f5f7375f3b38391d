/*
 * Handles hot-category page results: success goes to updateSubscribeList, and failure clears the
 * "-2" state's requesting flag and shows either an empty-page tip or a toast.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class HotListListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {
    private final SubscribeManagePresenter host;

    HotListListener(SubscribeManagePresenter subscribeManagePresenter) {
        host = subscribeManagePresenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore, boolean hasExtData, int isEnhanceRequest, long requestId) {
        SdkLog.debug("SubscribeManagePresenter", "mGetHotSubscribeResultListener onSuccess() | hasMore = " + hasMore +
                ", subscribeInfoList" + subscribeInfoList);
        // 更新数据
        host.updateSubscribeList(subscribeInfoList, hasMore, requestId);
    }

    @Override
    public void onError(String errorCode, long requestId, int isEnhanceRequest) {
        SdkLog.debug("SubscribeManagePresenter", "mGetHotSubscribeResultListener onError() | errorCode = " + errorCode +
                ", requestId = " + requestId);

        // 置为非请求状态
        SubscribeCategoryInfo subscribeCategoryInfo = host.subscribeCategoryMap.get("-2");
        if(subscribeCategoryInfo != null){
            subscribeCategoryInfo.setRequesting(false);
        }

        // 错误显示
        if (host.pageChangeListener != null) {
            // With no items yet the whole page shows a retry tip; with items already shown, a
            // toast appears and the load-more footer is stopped so the list stays usable.
            if (subscribeCategoryInfo == null || CollectionUtils.isEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
                host.pageChangeListener.showEmptyTip(true, "获取数据失败，请稍后重试");
            } else {
                host.showToast("获取数据失败，请稍后重试");
                host.rightListView.stopLoadMore();
            }
        }
    }
}
