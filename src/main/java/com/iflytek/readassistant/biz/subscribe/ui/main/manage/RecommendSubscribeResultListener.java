/*
 * Receives recommended-subscription results for SubscribeManagePresenter. Before a page is handed
 * to updateSubscribeList, every returned item is marked as not subscribed, whatever flag it
 * arrived with. On failure it shows the presenter's empty-page tip, with text built by
 * getEmptyHint from the failure message. It passes false as the tip's first argument, where the
 * new and user listeners pass true.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RecommendSubscribeResultListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {

    final SubscribeManagePresenter subscribeManagePresenter;

    RecommendSubscribeResultListener(SubscribeManagePresenter subscribeManagePresenter) {
        this.subscribeManagePresenter = subscribeManagePresenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore,
                           boolean hasCache, int category, long sid) {
        SdkLog.debug("SubscribeManagePresenter", "mGetRecommendSubscribeResultListener onSuccess() | hasMore = " + hasMore
                + ", subscribeInfoList" + subscribeInfoList);
        // A null list skips the reset and is passed on unchanged to the presenter.
        if (subscribeInfoList != null) {
            for (SubscribeInfo subscribeInfo : subscribeInfoList) {
                subscribeInfo.setSubed(false);
            }
        }
        subscribeManagePresenter.updateSubscribeList(subscribeInfoList, hasMore, sid);
    }

    @Override
    public void onError(String errorCode, long sid, int category) {
        SdkLog.debug("SubscribeManagePresenter", "mGetRecommendSubscribeResultListener onError() | errorCode = " + errorCode +
                ", requestId = " + sid);

        // Unlike the other two listeners, no category's requesting flag is touched here.
        subscribeManagePresenter.pageChangeListener.showEmptyTip(false, subscribeManagePresenter.getEmptyHint("获取数据失败，请稍后重试"));
    }
}
