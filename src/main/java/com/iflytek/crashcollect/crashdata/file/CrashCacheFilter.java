package com.iflytek.crashcollect.crashdata.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the cache files: plain files whose name starts with the prefix.
 */
public class CrashCacheFilter implements FileFilter {
    private final String prefix;

    public CrashCacheFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith(prefix);
    }
}
