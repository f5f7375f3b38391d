/*
 * Receives the alert-message list from a request and stores the first non-null message of type "1"
 * on the shared HomeAlertMessageHelper. It shows the new-year guide dialog only if the helper
 * already records the splash as finished. Errors and cancellations are only logged.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

class RequestResultListener implements IResultListener<List<AlertMessage>> {
    private static final String TAG = "HomeAlertMessageHelper";

    /**
     * Shared helper whose fields this listener both reads and writes.
     */
    final HomeAlertMessageHelper helper;

    RequestResultListener(HomeAlertMessageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(List<AlertMessage> alertMessageList, long sid) {
        Logging.d(TAG, "onResult()| alertMessageList = " + alertMessageList);
        // A null or empty list returns early and leaves the helper's stored message unchanged.
        if (ArrayUtils.isEmpty(alertMessageList)) {
            Logging.d(TAG, "onResult()| alertMessageList is null");
            return;
        }
        for (AlertMessage alertMessage : alertMessageList) {
            if (alertMessage == null) {
                continue;
            }
            String type = alertMessage.getType();
            // The break keeps only the first match. If nothing matches, any earlier stored message
            // stays.
            if ("1".equals(type)) {
                helper.mNewYearAlertMessage = alertMessage;
                break;
            }
        }
        //splash广告结束弹出新年活动弹窗（正常的逻辑）
        if (helper.mIsSplashFinish && helper.mNewYearAlertMessage != null) {
            // When the splash has not finished, the message is only kept on the helper and no
            // dialog is shown here.
            helper.showNewYearGuideDialog();
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sid) {
        Logging.d(TAG, "onError()| errorCod e= " + errorCode + ", errorDesc= " + errorDesc);
    }

    @Override
    public void onCancel(long sid) {
        Logging.d(TAG, "onCancel()| requestId = " + sid);
    }
}
