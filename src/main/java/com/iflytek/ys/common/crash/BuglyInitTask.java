/*
 * Background step of BuglyCrashHelper.init. Until a run succeeds, each run calls initBugly and
 * stores the result in helper.initialized; after that, runs only re-apply a non-empty user id.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;

class BuglyInitTask implements Runnable {
    final BuglyCrashHelper helper;
    final Context context;

    BuglyInitTask(BuglyCrashHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (helper.initialized) {
                if (!TextUtils.isEmpty(helper.userId)) {
                    CrashReport.setUserId(helper.userId);
                }
            } else {
                // If initBugly throws, this assignment is skipped and initialized keeps its old
                // value, and the exception is only logged.
                helper.initialized = helper.initBugly(context);
            }
        } catch (Exception e) {
            KLog.e("BuglyHelper", "", e);
        }
    }
}
