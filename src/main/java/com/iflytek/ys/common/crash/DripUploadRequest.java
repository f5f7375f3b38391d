/*
 * Bridges CrashCollector uploads to the app. Each non-null crash, dump or heartbeat entry is
 * turned into JSON, and its string goes to the helper's CrashReportSender in one report call. The
 * listener is then told the whole batch succeeded. The result of report is not checked, so success
 * is reported whenever the loop finishes.
 */
package com.iflytek.ys.common.crash;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.UploadListener;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.ys.core.util.log.KLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class DripUploadRequest implements CrashUpLoadRequest {
    final DripCrashHelper helper;

    DripUploadRequest(DripCrashHelper helper) {
        this.helper = helper;
    }

    @Override
    public void uploadCrash(List<CrashInfo> CrashInfoList, UploadListener uploadListener) {
        KLog.d("DripCrashHelper", "uploadCrash() | CrashInfoList = " + CrashInfoList);
        // An empty list returns at once without notifying the listener.
        if (CollectionUtils.isEmpty(CrashInfoList)) {
            return;
        }
        if (null == helper.callback) {
            // Reported as failed, so the records stay unsent and the collector's upload flag clears.
            if (null != uploadListener) {
                uploadListener.onUploadFailed(-1, "no callback");
            }
            return;
        }

        // Example: a list of three entries with one null gives two report calls, then a single
        // onUploadSuccess.
        for (CrashInfo crashInfo : CrashInfoList) {
            if (null == crashInfo) {
                continue;
            }
            JSONObject crashEntityObj = crashInfo.toJSONObject();
            if (null != helper.callback) {
                helper.callback.report(crashEntityObj.toString());
            }
        }
        if (null != uploadListener) {
            uploadListener.onUploadSuccess();
        }
    }

    @Override
    public void uploadDump(List<DumpEntity> DumpEntityList, UploadListener uploadListener) {
        KLog.d("DripCrashHelper", "uploadDump() | DumpEntityList = " + DumpEntityList);
        if (CollectionUtils.isEmpty(DumpEntityList)) {
            return;
        }
        // Same failure path as uploadCrash when no callback is set.
        if (null == helper.callback) {
            if (null != uploadListener) {
                uploadListener.onUploadFailed(-1, "no callback");
            }
            return;
        }

        // Null entries are skipped, and the rest are reported in list order.
        for (DumpEntity dumpEntity : DumpEntityList) {
            if (null == dumpEntity) {
                continue;
            }
            JSONObject dumpEntityObj = dumpEntity.toJSONObject();
            if (null != helper.callback) {
                helper.callback.report(dumpEntityObj.toString());
            }
        }
        if (null != uploadListener) {
            uploadListener.onUploadSuccess();
        }
    }

    @Override
    public void uploadLog(List<HeartbeatInfo> heartbeatInfoList, UploadListener uploadListener) {
        KLog.d("DripCrashHelper", "uploadLog() | HeartbeatInfoList = " + heartbeatInfoList);
        // An empty list returns without notifying the listener.
        if (CollectionUtils.isEmpty(heartbeatInfoList)) {
            return;
        }

        // There is no early failure for a missing callback here, unlike the other two uploads:
        // every entry is skipped and onUploadSuccess is still called.
        for (HeartbeatInfo bean : heartbeatInfoList) {
            if (null == bean) {
                continue;
            }
            JSONObject obj = bean.toJSONObject();
            if (null != helper.callback) {
                helper.callback.report(obj.toString());
            }
        }
        if (null != uploadListener) {
            uploadListener.onUploadSuccess();
        }
    }
}
