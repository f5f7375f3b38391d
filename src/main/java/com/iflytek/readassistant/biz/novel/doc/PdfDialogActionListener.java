/*
 * Handles the buttons of the plugin download dialog: cancel stops the 'pdf' download, and confirm
 * resumes importing the paths and play mode kept in the PdfPluginConfirmListener.
 */
package com.iflytek.readassistant.biz.novel.doc;

import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;

class PdfDialogActionListener implements DownloadingDialog.OnActionListener {

    final PdfPluginConfirmListener pluginTask;

    PdfDialogActionListener(PdfPluginConfirmListener pluginTask) {
        this.pluginTask = pluginTask;
    }

    @Override
    public void onCancel() {
        NovelLibraryManager.getInstance().cancelDownload("pdf");
    }

    @Override
    public void onConfirm() {
        DocOpenHelper.openDocuments(pluginTask.activity, pluginTask.files, pluginTask.callback);
    }

}
