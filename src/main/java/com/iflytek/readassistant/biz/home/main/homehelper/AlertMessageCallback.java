/*
 * Receives the fetched alert list and keeps its first non-null entry on the helper. If the splash
 * has already been reported as shown, it shows the guide dialog at once. Errors and cancellations
 * are only logged.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class AlertMessageCallback implements ResultCallback2<List<AlertMessage>> {
    final HomeAlertMessageHelper helper;
    AlertMessageCallback(HomeAlertMessageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(List<AlertMessage> alertMessageList, long requestId) {
        SdkLog.debug("HomeAlertMessageHelper", "onResult()| alertMessageList = " + alertMessageList);
        // A null or empty list leaves helper.alertMessage unchanged, so no dialog can follow from
        // this fetch.
        if (CollectionUtils.isEmpty(alertMessageList)) {
            SdkLog.debug("HomeAlertMessageHelper", "onResult()| alertMessageList is null");
            return;
        }

        // Only one alert is kept: for a list [null, A, B], A is stored and B is ignored.
        for (AlertMessage alertMessage : alertMessageList) {
            if (alertMessage != null) {
                //暂时只支持单一弹窗
                helper.alertMessage = alertMessage;
                break;
            }
        }
        // shouldShowGuide is set in onSplashState. If this result arrives after the splash, the
        // dialog is shown from here; otherwise the splash handler shows it later.
        if (helper.shouldShowGuide && helper.alertMessage != null) {
            helper.showNewYearGuideDialog();
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        SdkLog.debug("HomeAlertMessageHelper", "onError()| errorCod e= " + errorCode + ", errorDesc= " + errorDesc);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("HomeAlertMessageHelper", "onCancel()| requestId = " + requestId);
    }
}
