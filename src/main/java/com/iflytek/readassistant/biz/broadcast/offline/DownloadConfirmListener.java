/*
 * Confirm-button handler for the download sheet: it calls onAccept on the callback if one was
 * given, then returns what the base ClickPolicy returns for a positive click.
 */
package com.iflytek.readassistant.biz.broadcast.offline;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

final class DownloadConfirmListener extends ActionSheetBuilder.ClickPolicy {

    final OfflineVoiceHelper.DownloadCallback callback;

    DownloadConfirmListener(OfflineVoiceHelper.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onPositiveClick() {
        if (callback != null) {
            callback.onAccept();
        }

        return super.onPositiveClick();
    }
}
