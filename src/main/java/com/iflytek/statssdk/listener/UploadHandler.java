package com.iflytek.statssdk.listener;

import com.iflytek.statssdk.upmd.UploadCallback;

import java.util.List;
import java.util.Map;

/**
 * Sends formatted logs (by log type) to the server; the result comes back through the callback.
 */
public interface UploadHandler {
    /**
     * @return false when nothing was sent
     */
    boolean upload(int uploadType, Map<String, List<String>> logs, UploadCallback callback);
}
