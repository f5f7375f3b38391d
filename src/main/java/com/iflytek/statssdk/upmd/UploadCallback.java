/*
 * Receives the result of one upload and its interface monitor log.
 */
package com.iflytek.statssdk.upmd;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

public interface UploadCallback {
    void onUploadResult(ErrorInfo errorInfo, InterfaceMonitorLog interfaceMonitorLog);
}
