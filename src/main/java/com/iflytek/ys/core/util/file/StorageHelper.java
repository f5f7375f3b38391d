package com.iflytek.ys.core.util.file;

import android.os.Environment;

/**
 * Root of the shared external storage (e.g. "/storage/emulated/0").
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
