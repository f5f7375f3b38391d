/*
 * Fills crash and heartbeat records from the static values in UserStrategy, the package name and
 * the build. A crash record keeps any uid it already has; every other field it fills is
 * overwritten. The package name comes from UserStrategy first and falls back to the context's own
 * package.
 */
package com.iflytek.crashcollect.baseinfocollect;

import android.content.Context;
import android.os.Build;

import com.iflytek.crashcollect.XLog;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * Fills records from UserStrategy (uid, app id, version, channel, setups, call stacks), the
 * package and the device, and the custom log that XLog keeps.
 */
public class BaseEnvironmentCollectImpl implements BaseEnvironmentCollect {
    private Context context;

    public BaseEnvironmentCollectImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fillBasicCrashInfo(CrashInfo crashInfo) {
        // A null record is ignored, so callers need not check first.
        if (crashInfo == null) {
            return;
        }
        // A uid set at capture time wins, and UserStrategy's uid is used only when the field is
        // null or empty.
        if (crashInfo.uid == null || crashInfo.uid.length() == 0) {
            crashInfo.uid = UserStrategy.getUid();
        }
        crashInfo.appId = UserStrategy.getAppId();
        crashInfo.appVersion = UserStrategy.getAppVersion();
        crashInfo.channel = UserStrategy.getChannelId();
        crashInfo.packageName = getPackageName();
        crashInfo.crashSetups = UserStrategy.getCrashSetupsJson();
        crashInfo.opLogs = UserStrategy.getOpLogsJson();
        // The custom log is read when the record is filled, so it holds what XLog had at that
        // moment, not necessarily at the crash.
        crashInfo.systemLogCat = XLog.getCurrentCustomLog();
    }

    @Override
    public HeartbeatInfo makeHeartbeat() {
        // A new record is built on each call, stamped with the wall-clock time in milliseconds,
        // and filled with the build's OS release and model.
        HeartbeatInfo info = new HeartbeatInfo();
        info.appId = UserStrategy.getAppId();
        info.uid = UserStrategy.getUid();
        info.appVersion = UserStrategy.getAppVersion();
        info.channel = UserStrategy.getChannelId();
        info.packageName = getPackageName();
        info.osVersion = Build.VERSION.RELEASE;
        info.model = Build.MODEL;
        info.time = System.currentTimeMillis();
        return info;
    }

    /**
     * The package set with setAppPackageName, else the context's.
     */
    private String getPackageName() {
        String packageName = UserStrategy.getAppPackageName();
        // The fallback applies only when a context was given; otherwise the method returns
        // whatever UserStrategy had, which may be null or empty.
        if ((packageName == null || packageName.length() == 0) && context != null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
