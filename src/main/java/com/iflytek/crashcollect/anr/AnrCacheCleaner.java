/*
 * Deletes leftover ANR trace copies from the app's private files directory. It lists files/xcrash
 * and removes each regular file whose name contains "xcrash_trace_", the prefix
 * AnrCrashHandler.copyToCache gives its copies. Subdirectories and other files are left in place.
 */
package com.iflytek.crashcollect.anr;

import android.content.Context;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils2;

import java.io.File;

/**
 * 清理缓存的帮助类
 */
public class AnrCacheCleaner {

    /**
     * 清理缓存
     * @param context
     */
    public static void clearCache(Context context){
        try {
            String path = context.getFilesDir().getAbsolutePath() + "/xcrash";
            File crashDir = new File(path);
            if (crashDir.exists() && crashDir.isDirectory()) {
                File[] cacheFiles = crashDir.listFiles();
                // listFiles returns null when the directory cannot be read, so both null and an
                // empty listing end the method without deleting anything.
                if (cacheFiles != null && cacheFiles.length != 0) {
                    for (File file : cacheFiles) {
                        if (file.isFile()) {
                            String fileName = file.getName();
                            if (StringUtils2.contains(fileName,"xcrash_trace_")) {
                                FileUtil.deleteFile(file);
                                if (Logging.isDebugable())
                                    Logging.d("AnrHelper", "clearCache | delete " + file
                                            .getAbsolutePath());

                            }
                        }

                    }
                }
            }
        } catch (Throwable e) {
            // Every error is swallowed, so AnrCrashHandler.init can call this without a try block;
            // the failure is logged only when debug logging is on.
            if (Logging.isDebugable()) {
                Logging.e("AnrHelper", "clear cache error", e);
            }
        }
    }
}
