package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.dump.DumpEntity;

import java.util.List;

/**
 * Sends collected records; the app may give its own to CrashCollector.init. The result comes back
 * through the listener.
 */
public interface CrashUpLoadRequest {
    void uploadCrash(List<CrashInfo> crashInfos, UploadListener listener);

    void uploadLog(List<HeartbeatInfo> heartbeatInfos, UploadListener listener);

    void uploadDump(List<DumpEntity> dumpEntities, UploadListener listener);
}
