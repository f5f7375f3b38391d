/*
 * Carries the context of one crash-record batch from CrashDataUploader to the asynchronous upload
 * result: its start time, its CrashEntity list and its payload length. Both outcomes first clear
 * the uploader's uploading flag, then record an upload event, and then hand over to the success or
 * failure handler.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.util.Logging;

import java.util.List;

class CrashUploadCallback implements UploadListener {
    final CrashDataUploader uploader;
    final long startTime;
    final List datas;
    final int length;

    CrashUploadCallback(CrashDataUploader uploader, long startTime, List datas, int length) {
        this.uploader = uploader;
        this.startTime = startTime;
        this.datas = datas;
        this.length = length;
    }

    @Override
    public void onUploadSuccess() {
        Logging.d("CrashDataUpload", "checkAndUploadImpl.onUploadSuccess");
        uploader.uploading = false;
        uploader.reportUploadEvent(this.startTime, true);
        uploader.handleUploadSuccess(this.datas, this.length);
    }
    
    @Override
    public void onUploadFailed(int failCode, String message) {
        Logging.d("CrashDataUpload", "checkAndUploadImpl.onUploadFailed | code = " + failCode + ", info = " + message);
        uploader.uploading = false;
        uploader.reportUploadEvent(this.startTime, false);
        uploader.handleUploadFailed(failCode, message);
    }
}
