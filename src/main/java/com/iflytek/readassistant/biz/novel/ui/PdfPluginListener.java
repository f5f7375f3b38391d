/*
 * Reacts to the download dialog's buttons. Cancel stops the pdf plugin download. Confirm imports
 * the paths saved in PdfDownloadCallback through the fragment's addBooks.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.core.log.SdkLog;

/**
 * pdf插件监听器
 */
class PdfPluginListener implements DownloadingDialog.OnActionListener {
    final PdfDownloadCallback parent;

    PdfPluginListener(PdfDownloadCallback adapterConstructor) {
        this.parent = adapterConstructor;
    }

    @Override
    public void onCancel() {
        NovelLibraryManager.getInstance().cancelDownload("pdf");
    }

    @Override
    public void onConfirm() {
        // If the plugin still needs loading, confirm only logs and nothing is imported.
        if (NovelLibraryManager.getInstance().needsLoad("pdf")) {
            SdkLog.debug("ExplorerFragment", "onConfirm()| pdf plugin not loaded, return");
        } else {
            parent.importClick.fragment.addBooks(parent.paths);
        }
    }

}
