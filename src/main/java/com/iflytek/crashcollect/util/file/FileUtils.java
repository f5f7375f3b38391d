/*
 * Both methods stream through an 8 KB buffer and return a sentinel instead of throwing: copyFile
 * gives true or false, and readFile gives the text or null. Each opens its streams inside the try
 * and closes them in finally through FileUtil.closeQuietly. A stream that was never opened is
 * still null there and is skipped.
 */
package com.iflytek.crashcollect.util.file;

import com.iflytek.crashcollect.util.Logging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file copy and read.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Copies src to dest, creating dest's directory. Returns false when src is missing or the copy
     * fails.
     */
    public static boolean copyFile(String src, String dest) {
        if (src == null || dest == null) {
            return false;
        }
        File srcFile = new File(src);
        // isFile is false for a directory or a missing path, so neither one is copied.
        if (!srcFile.isFile()) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            File destFile = new File(dest);
            File parent = destFile.getParentFile();
            // mkdirs' result is not checked; if the directory cannot be made, FileOutputStream
            // fails to open dest and the method returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            is = new FileInputStream(srcFile);
            // Opening dest truncates any existing file there, so the copy replaces it.
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            Logging.e(TAG, "copyFile error", e);
            return false;
        } finally {
            FileUtil.closeQuietly(is);
            FileUtil.closeQuietly(os);
        }
    }

    /**
     * The UTF-8 text of the file, or null when it is missing or cannot be read.
     */
    public static String readFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only once, at the end, so a multi-byte UTF-8 character split
            // across two 8 KB reads still decodes whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logging.e(TAG, "readFile error", e);
            return null;
        } finally {
            FileUtil.closeQuietly(is);
        }
    }
}
