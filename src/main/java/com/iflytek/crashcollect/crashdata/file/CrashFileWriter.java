package com.iflytek.crashcollect.crashdata.file;

/**
 * Base of the writers that put crash records in files under one directory.
 */
public abstract class CrashFileWriter {
    /**
     * The directory; may be null, in which case nothing is written.
     */
    protected String filePath;

    public CrashFileWriter(String filePath) {
        this.filePath = filePath;
    }

    protected abstract String getFilePath();

    protected abstract String getFilePrefix();

    protected abstract String getFileSuffix();
}
