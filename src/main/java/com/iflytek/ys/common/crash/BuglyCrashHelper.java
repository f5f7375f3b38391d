/*
 * Bugly-backed CrashHelper. init passes the work to a BuglyInitTask run through
 * ThreadUtils.execute, and that task stores initBugly's result in the volatile initialized flag.
 * setUserId, reportException and logDebug check this flag before touching the SDK. Channel and
 * user id sit in package-visible fields so the task and the crash callback can read them; the
 * channel reaches the SDK strategy only if it is set before initBugly runs.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.KLog;
import com.iflytek.ys.core.thread.ThreadUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

class BuglyCrashHelper implements CrashHelper {
    private static final String TAG = "BuglyHelper";

    /**
     * Written only by BuglyInitTask from initBugly's return value; volatile so other threads see
     * the update.
     */
    volatile boolean initialized = false;

    private static final boolean ENABLED = true;
    private static final int MAX_LOG_CACHE_SIZE = 30 * 1024;

    String userId = null;

    private String appId = null;
    String channel = null;

    public BuglyCrashHelper(String appId) {
        this.appId = appId;
    }

    @Override
    public CrashHelper setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public CrashHelper setUserId(String userId) {
        this.userId = userId;
        // Before initialization the id is only stored, and initBugly applies it later if it is
        // non-empty.
        if (initialized) {
            CrashReport.setUserId(userId);
        }
        return this;
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    @Override
    public void init(final Context appContext) {
        KLog.d(TAG, "init  IS_BUGLY_OPEN=" + ENABLED);
        ThreadUtils.execute(new BuglyInitTask(this, appContext));
    }

    synchronized boolean initBugly(final Context appContext) {
        KLog.d(TAG, "initBugly from runInitBugly");
        // A null context returns false without touching the SDK, so initialized stays false and a
        // later init can try again.
        if (null == appContext) {
            KLog.i(TAG, "runInitBugly but context is empty");
            return false;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext.getApplicationContext());
        strategy.setAppChannel(channel);
        strategy.setCrashHandleCallback(new BuglyCrashCallback(this, appContext));

        // The debug flag follows KLog.isEnabled(), and the strategy carries the channel and the
        // callback that writes local crash records.
        CrashReport.initCrashReport(appContext.getApplicationContext(), appId, KLog.isEnabled(), strategy);

        if (!TextUtils.isEmpty(userId)) {
            CrashReport.setUserId(userId);
        }
        // 30 * 1024 = 30720 is passed as BuglyLog's cache size.
        BuglyLog.setCache(MAX_LOG_CACHE_SIZE);
        return true;
    }

    @Override
    public void reportException(Throwable exception) {
        if (initialized) {
            CrashReport.postCatchedException(exception);
        }
    }

    @Override
    public CrashHelper setCallback(CrashReportSender callback) {
        // unsupported
        return this;
    }

    public void logDebug(String tag, String message) {
        if (initialized) {
            BuglyLog.d(tag, message);
        }
    }
}
