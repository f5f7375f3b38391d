/*
 * Chainable contract shared by the crash reporters; each setter returns the same helper for
 * chaining before init.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

public interface CrashHelper {

    CrashHelper setChannel(String channel);

    CrashHelper setUserId(String userId);

    void init(Context appContext);

    void reportException(Throwable exception);

    CrashHelper setCallback(CrashReportSender callback);
}
