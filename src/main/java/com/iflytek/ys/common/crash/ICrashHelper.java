/*
 * Crash-reporting contract: setters return the helper for chaining, and throwCatchException
 * reports an already caught throwable.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

public interface ICrashHelper {

    void init(Context context);

    ICrashHelper setChannelId(String channelId);

    ICrashHelper setUid(String uid);

    void throwCatchException(Throwable th);

    ICrashHelper setCrashLogCallback(ICrashLogCallback callback);
}
