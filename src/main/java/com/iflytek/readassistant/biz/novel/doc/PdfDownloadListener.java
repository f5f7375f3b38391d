/*
 * Forwards events of the PDF plugin download to the DownloadingDialog created by
 * PdfPluginConfirmListener, so the dialog follows the download state; each forwarding call is
 * skipped when the dialog is null.
 */
package com.iflytek.readassistant.biz.novel.doc;

import com.iflytek.readassistant.content.download.DownloadListener2;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.model.DownloadInfo;

class PdfDownloadListener implements DownloadListener2 {

    final DownloadingDialog dialog;

    final PdfPluginConfirmListener task;

    PdfDownloadListener(PdfPluginConfirmListener task, DownloadingDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onStarted(DownloadInfo downloadInfo) {
        if (dialog != null) {
            dialog.onDownloadSuccess(downloadInfo);
        }
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, String s) {
        if (dialog != null) {
            // Passes the failure text along with the download info.
            dialog.onDownloadError(downloadInfo, s);
        }
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        if (dialog != null) {
            // Pushes the latest DownloadInfo to the dialog on each progress event.
            dialog.onDownloadUpdate(downloadInfo);
        }
    }

    @Override
    public void onError(DownloadInfo downloadInfo) {

    }
}
