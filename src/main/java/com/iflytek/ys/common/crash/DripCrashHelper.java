/*
 * CrashHelper built on the CrashCollector library. init turns on Java, ANR and native crash
 * monitoring and registers a DripUploadRequest. That request forwards collected records to the
 * CrashReportSender set through setCallback. The channel is read only during init, while setUserId
 * also pushes the user id straight to the collector every time it is called.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.log.KLog;

class DripCrashHelper implements CrashHelper {
    private static final String TAG = "DripCrashHelper";

    /**
     * One upload request exists per helper and reads the callback field at upload time, so
     * setCallback can come before or after init.
     */
    private CrashUpLoadRequest mInnerCrashUpLoadRequest = new DripUploadRequest(this);
    CrashReportSender callback;
    private String appId;
    private String channel;
    private String userId;

    public DripCrashHelper(String appId) {
        this.appId = appId;
    }

    @Override
    public void init(final Context appContext) {
        initCrashCollector(appContext);
    }

    @Override
    public CrashHelper setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public CrashHelper setUserId(String userId) {
        this.userId = userId;
        CrashCollector.setUid(userId);
        return this;
    }

    private void initCrashCollector(Context context) {
        KLog.d(TAG, "init()");
        CrashCollector.setEnableJavaCrashMonitor(true);
        CrashCollector.setEnableAnrCrashMonitor(true);
        CrashCollector.setEnableNativeCrashMonitor(true);
        CrashCollector.setDebugable(KLog.isEnabled());
        CrashCollector.init(context, appId, mInnerCrashUpLoadRequest);
        // Channel, version and uid are set after CrashCollector.init, using whatever values the
        // helper holds at that moment.
        CrashCollector.setChannelId(channel);
        CrashCollector.setAppVersion(EnvironmentInfo.getVersionName());
        CrashCollector.setUid(userId);
    }

    @Override
    public CrashHelper setCallback(CrashReportSender callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void reportException(Throwable exception) {
    }
}
