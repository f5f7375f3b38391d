/*
 * Writes a crash record as JSON to a file in a crashcollector folder under the app's private files
 * directory, and later lists and deletes those files. The file name is a fixed prefix, then the
 * crash time formatted down to milliseconds, then .txt. searchCaches filters the same folder by
 * that same prefix, so saving and searching must both use cacheFilePrefix to stay in step.
 */
package com.iflytek.crashcollect.crashdata.file;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.date.DateUtil;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CrashCacheHelper {
    private static final String TAG = "CrashCacheHelper";

    /**
     * Returns null for a null record; otherwise returns whatever path has been assigned so far,
     * which is still the initial value if the failure happens before the file is named, but is
     * already set if the write itself fails.
     */
    public static String saveCache(Context context, CrashInfo info) {
        if (info == null) {
            return null;
        }
        Logging.d(TAG, "saveCache");
        String filePath = "";
        OutputStream os = null;
        try {
            String jsonInfo = info.toJson();
            String suffix = ".txt";
            // Two crashes whose times format to the same millisecond produce the same file name.
            String fileName = cacheFilePrefix(context) + DateUtil.parseTime(info.crashTime, "yyyy-MM-dd HH:mm:ss.SSS") + suffix;
            File dir = new File(context.getFilesDir(), "crashcollector");
            if (!dir.exists()) {
                dir.mkdirs();
                Logging.d(TAG, "saveCache | make cache dir.");
            }
            File file = new File(dir, fileName);
            // An existing file with this name is deleted first, so the newer crash replaces it.
            if (file.exists()) {
                FileUtil.delete(file.getAbsolutePath());
                Logging.d(TAG, "saveCache | delete old file.");
            }
            filePath = file.getAbsolutePath();
            os = new FileOutputStream(filePath);
            FileUtil.write(os, jsonInfo);
            os.close();
            // Setting the stream to null after the explicit close keeps the finally block from
            // closing it a second time.
            os = null;
            Logging.d(TAG, "saveCache | save cache to: " + filePath);
        } catch (Exception e) {
            if(Logging.isDebugable()){
                Logging.e(TAG, "saveCache error", e);
            }
        } finally {
            FileUtil.close(os);
        }
        return filePath;
    }

    private static final String cacheFilePrefix(Context context) {
        final StringBuilder prefix = new StringBuilder();
        prefix.append("crash").append("_").append("").append("_");
        return prefix.toString();
    }


    public static File[] searchCaches(Context context) {
        Logging.d(TAG, "searchCaches");
        File dir = new File(context.getFilesDir(), "crashcollector");
        if (!dir.exists()) {
            Logging.d(TAG, "searchCaches | crash cache dir is not existed!");
            return null;
        }
        if (!dir.isDirectory()) {
            return null;
        }
        final String cachePrefix = cacheFilePrefix(context);
        // Returns null when the folder is missing or is not a directory; otherwise returns only
        // the entries accepted by the prefix filter.
        return dir.listFiles(new CrashCacheFilter(cachePrefix));
    }

    public static void deleteCache(String filePath) {
        Logging.d(TAG, "deleteCache | filename = " + filePath);
        FileUtil.delete(filePath);
    }

}
