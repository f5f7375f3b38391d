package com.iflytek.crashcollect.crashupload;

import android.content.Context;

/**
 * Uploader of the extra (heartbeat) logs; it holds the request that sends them.
 */
public class ExtraLogUploader {
    private Context context;
    private CrashUpLoadRequest uploadRequest;

    public ExtraLogUploader(Context context) {
        this.context = context;
    }

    public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }
}
