/*
 * Hook that Bugly's CrashReport calls when it begins handling a crash. It keeps the SDK's
 * extra-data map and also appends the crash to the local log through LocalCrashRecorder. That
 * record is tagged with the helper's channel as it stands at crash time.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.ys.core.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

class BuglyCrashCallback extends CrashReport.CrashHandleCallback {
    final BuglyCrashHelper helper;
    final Context context;

    BuglyCrashCallback(BuglyCrashHelper helper, Context context) {
        super();
        this.helper = helper;
        this.context = context;
    }

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                               String errorStack) {
        KLog.d("BuglyHelper", "initBugly onCrashHandleStart");
        // The base result may be null, so an empty HashMap is returned in that case and
        // CrashReport is never handed null from here.
        Map<String, String> map = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
        map = (null == map) ? new HashMap<String, String>() : map;

        LocalCrashRecorder.writeRecord(context, helper.channel, errorMessage, errorStack);
        return map;
    }
}
