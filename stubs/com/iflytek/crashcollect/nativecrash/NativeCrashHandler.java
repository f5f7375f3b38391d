/*
 * Stand-in for the crash collector's native crash handler, which installs signal handlers through
 * its JNI library. No native library loads here, so it catches nothing: start and stop do nothing
 * and no native crash is ever reported to the callback.
 */
package com.iflytek.crashcollect.nativecrash;

import android.content.Context;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashModule;

public class NativeCrashHandler implements CrashModule {
    private Context context;
    private CrashCallback callback;

    public NativeCrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void init(CrashCallback crashCallback) {
        this.callback = crashCallback;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
