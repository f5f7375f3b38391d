/*
 * Finds the first item stored under the "monitorlog" key and sends it, with msgType and the
 * countItems result, through a RequestHelper bound to the callback.
 */
package com.iflytek.statssdk.upmd;

import android.text.TextUtils;

import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.StringUtils2;
import com.iflytek.statssdk.request.RequestHelper;

import java.util.List;
import java.util.Map;

/**
 * monitorlog 日志上传
 */
public final class UpmdLogUploader extends BaseLogUploader {
    @Override
    public boolean upload(int msgType, Map<String, List<String>> businessTokens, UploadCallback cb) {
        String log = null;
        // Only the first matching entry whose list is non-empty is used; later items in that list
        // and other keys never supply the log.
        for (Map.Entry<String, List<String>> entry : businessTokens.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "monitorlog")
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                log = entry.getValue().get(0);
                break;
            }
        }

        // When no log was found, false is returned and no request is made.
        if (StringUtils2.isEmpty(log)) {
            return false;
        }

        Logger.info("UpmdInterfaceImpl", "upmd, log is " + log);
        return new RequestHelper(cb).uploadMonitorLog(msgType, countItems(businessTokens), log);
    }

    @Override
    protected boolean isRealtime() {
        return false;
    }
}
