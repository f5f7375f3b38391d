/*
 * Implements the request interface by creating a new CrashLogUploader for each crash batch and a
 * new HeartbeatUploader for each heartbeat batch. The listener is passed straight through, so
 * results arrive later from the network callbacks.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.dump.DumpEntity;

import java.util.List;

public class CrashUploadRequestImpl implements CrashUpLoadRequest {
    @Override
    public void uploadCrash(List<CrashInfo> crashInfos, final UploadListener listener) {
        CrashLogUploader uploadHelper = new CrashLogUploader();
        uploadHelper.upload(crashInfos, listener);
    }
    
    @Override
    public void uploadLog(List<HeartbeatInfo> list, UploadListener listener) {
        HeartbeatUploader uploadHelper = new HeartbeatUploader();
        uploadHelper.upload(list, listener);
    }
    @Override
    public void uploadDump(List<DumpEntity> dumps, final UploadListener listener) {
    }
}
