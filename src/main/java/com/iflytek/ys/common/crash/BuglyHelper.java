/*
 * Implements ICrashHelper with the Bugly crash-reporting SDK. init runs setup on a BoundedExecutor
 * task, which sets mIsBuglyInited from runInitBugly. A later init only pushes the stored uid
 * again. Until the flag is true, setUid only stores the id, and throwCatchException and log drop
 * their input. On each crash, the callback also writes a local record through LocalCrashRecorder.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.log.Logging;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

class BuglyHelper implements ICrashHelper {

    private static final String TAG = "BuglyHelper";

    /**
     * Passed to BuglyLog.setCache after setup: 30 * 1024 = 30720.
     */
    private static final int BUGLY_LOG_BUFF = 30 * 1024;

    private static final boolean IS_BUGLY_OPEN = true;

    /**
     * Volatile so that a value set on the executor thread is seen by callers on other threads.
     */
    volatile boolean mIsBuglyInited = false;

    String mUid = null;

    private String mBuglyId = null;

    String mChannelId = null;

    public BuglyHelper(String buglyId) {
        mBuglyId = buglyId;
    }

    @Override
    public ICrashHelper setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    @Override
    public ICrashHelper setUid(String uid) {
        mUid = uid;
        // Before setup the id is only stored; runInitBugly applies it once the SDK starts.
        if (mIsBuglyInited) {
            CrashReport.setUserId(uid);
        }
        return this;
    }

    @Override
    public void init(final Context context) {
        Logging.d(TAG, "init  IS_BUGLY_OPEN=" + IS_BUGLY_OPEN);

        BoundedExecutor.EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mIsBuglyInited) {
                        if (!TextUtils.isEmpty(mUid)) {
                            CrashReport.setUserId(mUid);
                        }
                        return;
                    }

                    // If runInitBugly throws, this assignment is skipped and the flag stays false,
                    // so a later init tries setup again.
                    mIsBuglyInited = runInitBugly(context);
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
        });
    }

    @Override
    public void throwCatchException(Throwable th) {
        if (mIsBuglyInited) {
            CrashReport.postCatchedException(th);
        }
    }

    /**
     * Synchronized so that concurrent executor tasks run setup one at a time. A null context
     * returns false and leaves reporting off.
     */
    final synchronized boolean runInitBugly(final Context context) {
        Logging.d(TAG, "initBugly from runInitBugly");
        if (context == null) {
            Logging.i(TAG, "runInitBugly but context is empty");
            return false;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        // The channel is read here once, so setChannelId must be called before init for the SDK to
        // get it.
        strategy.setAppChannel(mChannelId);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                    String errorStack) {
                Logging.d(TAG, "initBugly onCrashHandleStart");
                // Starts from the SDK's default map and swaps in an empty map when it is null, so
                // the callback returns a non-null map.
                Map<String, String> map = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                if (map == null) {
                    map = new HashMap<>();
                }
                // mChannelId is read at crash time, so a later setChannelId changes local records
                // but not the SDK channel.
                LocalCrashRecorder.writeRecord(context, mChannelId, errorMessage, errorStack);
                return map;
            }

        });

        CrashReport.initCrashReport(context.getApplicationContext(), mBuglyId, Logging.isDebugLogging(), strategy);
        if (!TextUtils.isEmpty(mUid)) {
            CrashReport.setUserId(mUid);
        }

        BuglyLog.setCache(BUGLY_LOG_BUFF);

        return true;
    }

    public void log(String tag, String msg) {
        if (mIsBuglyInited) {
            BuglyLog.d(tag, msg);
        }
    }

    public static boolean isBuglyOpen() {
        return IS_BUGLY_OPEN;
    }

    @Override
    public ICrashHelper setCrashLogCallback(ICrashLogCallback callback) {
        return this;
    }
}
