/*
 * Deletion by path or by File ends up in one recursive delete, and deletePath and deleteFile only
 * forward to it. write and close act on a stream the caller opened and owns. closeQuietly is the
 * shared closer that FileUtils and ZipUtils call in their finally blocks.
 */
package com.iflytek.crashcollect.util.file;

import com.iflytek.crashcollect.util.Logging;

import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;

/**
 * File helpers of the crash collector. None of them throws; failures are logged.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static void delete(String path) {
        // A null or empty path returns at once, so nothing is deleted.
        if (path == null || path.length() == 0) {
            return;
        }
        delete(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete removes a directory only when it is
        // empty. listFiles gives null when the directory cannot be listed; the final delete then
        // fails and is only logged.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        if (!file.delete()) {
            Logging.d(TAG, "delete | failed to delete " + file);
        }
    }

    public static void deletePath(String path) {
        delete(path);
    }

    public static void deleteFile(File file) {
        delete(file);
    }

    /**
     * Writes the text as UTF-8 and flushes; the stream stays open.
     */
    public static void write(OutputStream os, String text) {
        if (os == null || text == null) {
            return;
        }
        try {
            os.write(text.getBytes("UTF-8"));
            os.flush();
        } catch (Exception e) {
            Logging.e(TAG, "write error", e);
        }
    }

    public static void close(OutputStream os) {
        closeQuietly(os);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
