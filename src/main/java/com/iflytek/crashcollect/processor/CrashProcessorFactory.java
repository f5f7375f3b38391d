package com.iflytek.crashcollect.processor;

import android.content.Context;
import android.os.Process;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;

/**
 * What happens after a crash has been recorded: a fatal java or native crash ends the process
 * (the uncaught exception is not passed on), any other record lets it go on.
 */
public class CrashProcessorFactory {

    public interface CrashProcessor {
        void process(Context context, CrashInfo crashInfo);
    }

    private static final CrashProcessor FATAL = new CrashProcessor() {
        @Override
        public void process(Context context, CrashInfo crashInfo) {
            Logging.e("CrashProcessor", "process | fatal crash, kill process");
            Process.killProcess(Process.myPid());
        }
    };

    private static final CrashProcessor NONE = new CrashProcessor() {
        @Override
        public void process(Context context, CrashInfo crashInfo) {
        }
    };

    public static CrashProcessor getProcessor(CrashInfo crashInfo) {
        if (crashInfo != null && (crashInfo.type == 0 || crashInfo.type == 1)) {
            return FATAL;
        }
        return NONE;
    }
}
