/*
 * Holds an alert id and its text, built from a protobuf alert message by parseFrom, which returns
 * null for incomplete input.
 */
package com.iflytek.readassistant.biz.commonalert.entities;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;

/**
 * 通用的alert弹窗提示
 */
public class AlertMessage {
    private String mAlertId;
    private String mAlertText;

    /**
     * Returns null for a null message or for a null or empty msgId or msg, so any non-null result
     * has both fields set.
     */
    public static AlertMessage parseFrom(CommonResponseProto.CommonAlertMessage message) {
        if (message == null) {
            return null;
        }
        if (TextUtils.isEmpty(message.msgId)) {
            return null;
        }
        if (TextUtils.isEmpty(message.msg)) {
            return null;
        }

        AlertMessage alertMessage = new AlertMessage();
        alertMessage.setAlertId(message.msgId);
        alertMessage.setAlertText(message.msg);
        return alertMessage;
    }


    public String getAlertId() {
        return mAlertId;
    }

    public void setAlertId(String alertId) {
        mAlertId = alertId;
    }

    public String getAlertText() {
        return mAlertText;
    }

    public void setAlertText(String alertText) {
        mAlertText = alertText;
    }

    @Override
    public String toString() {
        // Debug text with both fields quoted.
        return "AlertMessage{" +
                "mAlertId='" + mAlertId + '\'' +
                ", mAlertText='" + mAlertText + '\'' +
                '}';
    }
}
