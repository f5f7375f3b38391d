/*
 * Creates the crash uploader. Each call builds a new CrashUploadManager tied to the given context,
 * data manager and worker handler.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;
import android.os.Handler;

import com.iflytek.crashcollect.crashdata.CrashDataManager;

public class CrashUploaderFactory {

    /**
     * Upload rounds run on workerHandler's thread.
     */
    public static CrashUploader create(Context context, CrashDataManager dataManager, Handler workerHandler) {
        return new CrashUploadManager(context, dataManager, workerHandler);
    }
}
