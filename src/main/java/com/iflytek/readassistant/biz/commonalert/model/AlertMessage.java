/*
 * Holds one alert's id and text, built from the server's CommonAlertMessage by fromProto, which
 * yields an instance only when both fields are present.
 */
package com.iflytek.readassistant.biz.commonalert.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;

/**
 * <pre>
 * 公共弹窗信息Model
 * </pre>
 */
public class AlertMessage {

    /**
     * 公共弹窗信息Id
     */
    private String alertId;

    /**
     * 公共弹窗信息内容
     */
    private String alertText;

    /**
     * Returns null rather than a partial object. For example, msgId "a1" with an empty msg gives
     * null, and so does a null argument, so callers must null-check before showing an alert.
     */
    public static AlertMessage fromProto(CommonResponseProto.CommonAlertMessage alertResponse) {
        if (alertResponse == null) {
            return null;
        }
        if (TextUtils.isEmpty(alertResponse.msgId)) {
            return null;
        }
        if (TextUtils.isEmpty(alertResponse.msg)) {
            return null;
        }
        final AlertMessage alertMessage = new AlertMessage();
        alertMessage.setAlertId(alertResponse.msgId);
        alertMessage.setAlertText(alertResponse.msg);
        return alertMessage;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    @Override
    public String toString() {
        return "AlertMessage{" + "mAlertId='" + alertId + '\'' + ", mAlertText='" + alertText + '\'' + '}';
    }
}
