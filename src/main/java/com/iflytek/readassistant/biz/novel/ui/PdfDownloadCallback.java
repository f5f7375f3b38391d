/*
 * Handles the buttons of the pdf plugin download prompt. Confirming checks the network, then
 * starts the plugin download alongside a progress dialog. That dialog's listener imports the saved
 * paths on confirm, once the plugin is loaded.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 下载pdf插件对话框的按钮回调
 */
class PdfDownloadCallback extends ActionSheetBuilder.ClickPolicy {

    final ImportClickListener importClick;
    final List paths;

    PdfDownloadCallback(ImportClickListener adapterConstructor, List paths) {
        this.importClick = adapterConstructor;
        this.paths = paths;
    }

    @Override
    public boolean onNegativeClick() {
        return super.onNegativeClick();
    }

    @Override
    public boolean onPositiveClick() {
        // Without a network, this shows a toast and returns true without starting the download.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(importClick.fragment.getContext(), "下载失败 当前网络不可用");
            return true;
        }
        final DownloadingDialog downloadingDialog = new DownloadingDialog(importClick.
                fragment.getContext());
        //增加事件监听器
        downloadingDialog.setListener(new PdfPluginListener(this));
        // NovelDownloadListener receives both this callback and the dialog created above.
        NovelLibraryManager.getInstance().startDownload("pdf",new
                NovelDownloadListener(this,downloadingDialog));
        return super.onPositiveClick();
    }

}
