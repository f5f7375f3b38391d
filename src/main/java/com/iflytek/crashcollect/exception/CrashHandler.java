/*
 * Installs itself as the process-wide default handler for uncaught exceptions and turns each
 * uncaught throwable into a CrashInfo passed to the registered callback. start installs it and
 * remembers the previous handler; stop restores that handler. init must set the callback
 * beforehand, or crashes are only dropped.
 */
package com.iflytek.crashcollect.exception;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.string.StringUtils2;

/**
 * 奔溃处理类
 */
public class CrashHandler implements CrashModule, Thread.UncaughtExceptionHandler {

    private Context context;
    private CrashCallback callback;
    /**
     * Handler that was the default before install, restored by stop; may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
    }


    @Override
    public void init(CrashCallback crashCallback) {
        this.callback = crashCallback;
    }

    @Override
    public void start() {
        install();
    }

    @Override
    public void stop() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != null
                && StringUtils2.equals(defaultHandler.getClass().getName(), this.getClass().getName())) {
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
        }
    }


    private void install() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Comparing class names keeps a second instance from installing over the first and
        // recording it as the previous handler.
        if (defaultHandler == null
                || !StringUtils2.equals(defaultHandler.getClass().getName(), this.getClass().getName())) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            this.defaultHandler = defaultHandler;
        }

    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        if (ex == null) {

            return;
        }
        String message = ex.getMessage();
        long threadId = t != null ? t.getId() : Thread.currentThread().getId();
        String value = Log.getStackTraceString(ex);
        String stack = value;
        if (!TextUtils.isEmpty(value)) {
            // Colons in the trace become spaces; for example "java.lang.Exception: boom" becomes
            // "java.lang.Exception  boom".
            stack = value.replace(':', ' ');
        }
        if (callback != null) {
            CrashInfo crashInfo=new CrashInfo(0,stack, message, threadId,t.getName() );
            // The exception type is taken from the throwable's class name and set after
            // construction.
            crashInfo.exname=ex.getClass().getName();
            callback.onCrash(crashInfo);
        }
    }


}
