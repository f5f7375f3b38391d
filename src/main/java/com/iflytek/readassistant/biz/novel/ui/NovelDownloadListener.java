/*
 * Forwards download events to a DownloadingDialog: start goes to onDownloadSuccess, pause calls
 * show, progress goes to onDownloadUpdate and failure goes to onDownloadError, while success and
 * error do nothing here.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.content.download.DownloadListener2;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.model.DownloadInfo;

class NovelDownloadListener implements DownloadListener2 {
    final PdfDownloadCallback owner;
    /**
     * Dialog that receives the forwarded events; it may be null, and then every event is dropped.
     */
    final DownloadingDialog callback;

    NovelDownloadListener(PdfDownloadCallback owner, DownloadingDialog dialog) {
        this.owner = owner;
        this.callback = dialog;
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
    }

    @Override
    public void onStarted(DownloadInfo downloadInfo) {
        if (callback != null) {
            callback.onDownloadSuccess(downloadInfo);
        }
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        if (callback != null) {
            callback.onDownloadUpdate(downloadInfo);
        }
    }

    @Override
    public void onError(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, String errMsg) {
        if (callback != null) {
            callback.onDownloadError(downloadInfo, errMsg);
        }
    }
}
