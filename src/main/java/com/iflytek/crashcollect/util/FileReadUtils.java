package com.iflytek.crashcollect.util;

import com.iflytek.crashcollect.util.file.FileUtils;

/**
 * Reads a whole text file.
 */
public class FileReadUtils {

    /**
     * The UTF-8 text of the file, or null when it is missing or cannot be read.
     */
    public static String readFile(String path) {
        return FileUtils.readFile(path);
    }
}
