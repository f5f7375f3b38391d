/*
 * Applies the result of SubscribeManager's refresh to the local cache of subscribed ids. On
 * success it first posts a SubscribeEvent with no item. It then replaces the cache: an empty or
 * null list clears it, and otherwise the ids of the non-null items are saved through
 * saveSubscribeIds. Errors are only logged, leaving the cache as it was.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class SubscribeResultListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {

    final SubscribeManager manager;

    SubscribeResultListener(SubscribeManager manager) {
        this.manager = manager;
    }

    /**
     * 成功获取数据。
     */
    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore, boolean
            loadFromLocal, int category, long sid) {
        SdkLog.debug("SubscribeManager", "onSuccess() | subscribeInfoList = " + subscribeInfoList
                + " , hasMore = " + hasMore);

        // 通知订阅信息已更新，并用返回的已订阅内容更新订阅信息缓存。
        EventBusManager
                .getEventBus(EventBusType.SUBSCRIBE)
                .post(new SubscribeManager.SubscribeEvent(null));

        // An empty or null page clears the cache rather than saving an empty id list.
        if (CollectionUtils.isEmpty(subscribeInfoList)) {
            UserSubscribeManager.getInstance().clearCache();
            return ;
        }

        // For example, items A, null, B give ids [A, B]; hasMore is ignored, so ids beyond this
        // page are not fetched here.
        List<String> subIdList = new ArrayList<>();
        for (SubscribeInfo info : subscribeInfoList) {
            if (info != null) {
                subIdList.add(info.getSubId());
            }
        }
        UserSubscribeManager.getInstance().saveSubscribeIds(subIdList);
    }

    /**
     * 获取订阅信息失败。不做处理。
     */
    @Override
    public void onError(String s, long sid, int miniType) {
        // The cache is left unchanged on failure.
        SdkLog.debug("SubscribeManager", "onError() | errorCode = " + s + " , requestId = " + sid);
    }
}
