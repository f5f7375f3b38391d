/*
 * Receives the outcome of the typed subscribe request for the guide view. A non-empty list is
 * shown and the finish button is refreshed, a null or empty list shows a no-results message, and a
 * failure shows a load-error message.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class SubscribeGuideViewCallback implements TypedSubscribeRequestHelper.TypedSubscribeListener {
    final SubscribeGuideView mSubscribeGuideView;

    SubscribeGuideViewCallback(SubscribeGuideView subscribeGuideView) {
        super();
        mSubscribeGuideView = subscribeGuideView;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasNext,
                          boolean isNotifyUi, int callbackId, long requestId) {
        SdkLog.debug("SubscribeGuideView", "onSuccess() | subscribeInfoList = " + subscribeInfoList
                + " , hasMore = " + hasNext);

        // Null and empty are treated alike and return before showResult, so the finish button is
        // not updated for them.
        if (subscribeInfoList == null || subscribeInfoList.isEmpty()) {
            // 空结果
            mSubscribeGuideView.showError("木有推荐的自媒体", false);
            return;
        }

        mSubscribeGuideView.showResult(subscribeInfoList);
        // 更新"完成"按钮的状态
        mSubscribeGuideView.updateFinishButton();
    }

    @Override
    public void onError(String errorDesc, long sessionId, int callbackId) {
        // 错误
        SdkLog.debug("SubscribeGuideView", "onError() | errorCode = " + errorDesc + " , requestId = " + sessionId);
        // Passes true where the empty-result path passes false, which is the only difference
        // besides the message that showError sees between a failed load and an empty one.
        mSubscribeGuideView.showError("获取推荐自媒体失败", true);
    }
}
