/*
 * Receives the result of the subscription upload started by the guide dialog. Cancel and error are
 * only logged, while success posts a new ArticleSearchRoute on the article event bus for whatever
 * subscribes there.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSearchRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeGuideDialogCallback implements ResultCallback<Object> {
    final SubscribeGuideDialog dialog;

    SubscribeGuideDialogCallback(SubscribeGuideDialog subscribeGuideDialog) {
        super();
        this.dialog = subscribeGuideDialog;
    }

    @Override
    public void onCancel(long callbackId) {
        SdkLog.debug("SubscribeGuideDialog", "onCancel()");
    }

    @Override
    public void onError(String errorCode, String errorDesc,
                        long callbackId) {
        SdkLog.debug("SubscribeGuideDialog", "onError() | errorCode = " + errorCode + " , " + errorDesc);
    }

    /**
     * Ignores both the result object and the callback id, so any successful reply triggers the
     * event.
     */
    @Override
    public void onResult(Object result, long callbackId) {
        SdkLog.debug("SubscribeGuideDialog", "onResult()");

        // 用户订阅请求成功，发送文章事件
        EventBusManager.getEventBus(EventBusType.ARTICLE).post(
                new ArticleSearchRoute());
    }
}
