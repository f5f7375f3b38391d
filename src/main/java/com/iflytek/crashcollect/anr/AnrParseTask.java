/*
 * Processes one cached trace copy for AnrCrashHandler when the handler runs it. The copy is fully
 * parsed only if some line mentions the app's package name. Whatever the outcome, including an
 * exception, the copy is deleted and the owner's parseTask is cleared.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;

/**
 * 解析任务
 */
class AnrParseTask implements Runnable {
    final AnrCrashHandler owner;
    private String path;

    public AnrParseTask(AnrCrashHandler owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void run() {
        if (Logging.isDebugable())
            Logging.v("AnrCrashHandler", "handleFileChange | filepath = " + path);
        try {
            //是否包含本包名的信息
            if (owner.hasContainPackage(path, owner.context.getPackageName())) {
                if (Logging.isDebugable())
                    Logging.v("AnrCrashHandler", "handleFileChange | it's contains my package, do parse");

                owner.handleTraceFile(path);
            } else {
                if (Logging.isDebugable())
                    Logging.v("AnrCrashHandler", "handleFileChange | it's not contains my package");
            }
        } catch (final Throwable e) {
            if (Logging.isDebugable())
                Logging.d("AnrCrashHandler", "handleFileChange error", e);
        } finally {
            // Deleting here keeps files/xcrash from accumulating copies. Clearing parseTask tells
            // the owner there is nothing left to cancel.
            FileUtil.deletePath(path);
            owner.parseTask = null;

            if (Logging.isDebugable())
                Logging.v("AnrCrashHandler", "handleFileChange | deleteCacheFile:" + path);
        }
    }
}
