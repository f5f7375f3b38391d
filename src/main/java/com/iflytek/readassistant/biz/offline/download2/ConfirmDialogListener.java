package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

final class ConfirmDialogListener extends ActionSheetBuilder.ClickPolicy {
    final OfflineDownloadHelper.ConfirmCallback callback;

    ConfirmDialogListener(OfflineDownloadHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onPositiveClick() {
        // Runs when the confirm button (下载) is clicked; PositiveClickListener then dismisses the
        // sheet, as the base class returns true.
        if (callback != null) {
            callback.onConfirm();
        }
        return super.onPositiveClick();
    }
}
