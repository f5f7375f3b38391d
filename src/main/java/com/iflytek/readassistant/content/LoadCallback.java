/*
 * Completion handler that UnzipRunnable calls on the executor thread after copying the library
 * file into the so directory. On success it loads the copied .so from the owner's so directory and
 * marks the entry loaded; on failure it only logs.
 */
package com.iflytek.readassistant.content;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 资源加载回调，执行在可执行线程内（子线程）
 */
class LoadCallback extends AsyncCallback {
    private static final String TAG = "NovelLibraryDownloadManager";
    final NovelLibraryManager owner;
    final String libName;
    final DownloadInfo task;


    LoadCallback(NovelLibraryManager owner, String libName, DownloadInfo task) {
        this.owner = owner;
        this.libName = libName;
        this.task = task;
    }

    //成功后加载本地库
    @Override
    public void onSuccess(Object result) {
        // The path is the owner's soDir plus the entry's so name, which for the pdf entry is
        // <filesDir>/so_res/libmupdf.so. A link error returns before markLoaded, leaving the flag
        // false as set when the download finished.
        String path = owner.soDir + owner.libraries.get(libName).getSoName();
        try {
            System.load(path);
        } catch (UnsatisfiedLinkError e) {
            SdkLog.debug(TAG, "loadNovelLibrary for " + libName + " error. " + e);
            return;
        }
        owner.markLoaded(task.getUrl(), true);
        SdkLog.debug(TAG, "loadNovelLibrary for " + libName + " success. "  );
    }

    @Override
        public void onError(String errorCode, String errorDesc) {
        SdkLog.debug(TAG, "loadNovelLibrary for " + libName + " error. errorCode=" + errorCode);
    }
}
