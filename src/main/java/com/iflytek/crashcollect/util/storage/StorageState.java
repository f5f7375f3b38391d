/*
 * True only when the external storage state is MEDIA_MOUNTED; a read-only mount or any exception
 * gives false.
 */
package com.iflytek.crashcollect.util.storage;

import android.os.Environment;

public class StorageState {

    public static boolean isExternalStorageAvailable() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }
}
