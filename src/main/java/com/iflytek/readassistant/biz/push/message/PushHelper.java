/*
 * Packs a custom string and a push message into one JSON text under the keys custom and message,
 * and unpacks either part again. Each method logs and returns null on failure instead of throwing.
 */
package com.iflytek.readassistant.biz.push.message;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushHelper {
    public static final String MESSAGE_KEY = "message";
    public static final String CUSTOM_KEY = "custom";
    private static final String TAG = "PushHelper";

    public static String generateBusinessData(String customStr, Object message) {
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put(PushHelper.CUSTOM_KEY, customStr);
            String raw = null;
            // A UMessage is stored as its raw JSON text so parseMessage can rebuild it. Other
            // objects use toString. A null message leaves raw null, which JSONObject.put treats as
            // removing the key.
            if (message instanceof UMessage) {
                raw = ((UMessage) message).getRaw().toString();
            } else if (message != null) {
                raw = message.toString();
            }
            dataObject.put(PushHelper.MESSAGE_KEY, raw);
            return dataObject.toString();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "generateBusinessData()", e);
        }
        return null;
    }

    public static String parseCustom(String businessData) {
        try {
            if (TextUtils.isEmpty(businessData)) {
                return null;
            }
            JSONObject dataObject = new JSONObject(businessData);
            // optString returns an empty string, not null, when the custom key is absent.
            return dataObject.optString(PushHelper.CUSTOM_KEY);
        } catch (Exception e) {
           SdkLog.debugWithThrowable(TAG,"parseCustomFromBusinessData()",e);
        }
        return null;
    }
    public static UMessage parseMessage(String businessData) {
        try {
            if (TextUtils.isEmpty(businessData)) {
                return null;
            }
            JSONObject dataObject = new JSONObject(businessData);
            // A missing message key yields an empty string, which fails to parse as JSON, so the
            // catch returns null.
            String raw = dataObject.optString(PushHelper.MESSAGE_KEY);
            return new UMessage(new JSONObject(raw));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseCustomFromBusinessData()",e);
        }
        return null;
    }
}
