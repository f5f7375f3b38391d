package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

final class ConfirmDialogListener extends ActionSheetBuilder.ClickPolicy {
    final OfflineDownloadHelper.ConfirmCallback callback;

    ConfirmDialogListener(OfflineDownloadHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onPositiveClick() {
        // The confirm callback runs each time this check is made, before the base class result is
        // returned.
        if (callback != null) {
            callback.onConfirm();
        }
        return super.onPositiveClick();
    }
}
