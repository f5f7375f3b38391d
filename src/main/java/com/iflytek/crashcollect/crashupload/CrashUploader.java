package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;

public interface CrashUploader {
    /**
     * Schedules an upload round; force skips the collect-only and frequency checks.
     */
    void upload(boolean force);

    void setUploadRequest(CrashUpLoadRequest uploadRequest);

    void sendHeartbeat(HeartbeatInfo heartbeatInfo);

    void release();
}
