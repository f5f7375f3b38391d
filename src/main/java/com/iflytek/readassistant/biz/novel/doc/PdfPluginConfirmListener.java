/*
 * Handles the download prompt that DocOpenHelper.openFiles shows when the PDF plugin is missing.
 * It keeps the activity, document paths and play mode so PdfDialogActionListener can open the
 * documents later. On confirm it checks the network, creates a DownloadingDialog wired to both
 * listeners and starts the 'pdf' download.
 */
package com.iflytek.readassistant.biz.novel.doc;

import android.app.Activity;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

final class PdfPluginConfirmListener extends ActionSheetBuilder.ClickPolicy {

    final Activity activity;

    /**
     * Raw list of document paths, passed on unchanged to DocOpenHelper.openDocuments.
     */
    final List files;

    /**
     * The play mode chosen for the import, forwarded to openDocuments.
     */
    final PlayMode callback;

    PdfPluginConfirmListener(Activity activity, List files, PlayMode callback) {
        this.activity = activity;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public boolean onNegativeClick() {
        return super.onNegativeClick();
    }

    @Override
    public boolean onPositiveClick() {
        // Without a network the method returns true right after the toast, and no dialog or
        // download is created.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(activity, "下载失败 当前网络不可用");
            return true;
        }

        //开始下载
        DownloadingDialog dialog = new DownloadingDialog(activity);
        dialog.setListener(new PdfDialogActionListener(this));
        NovelLibraryManager.getInstance().startDownload("pdf", new PdfDownloadListener(this, dialog));

        return super.onPositiveClick();
    }
}
