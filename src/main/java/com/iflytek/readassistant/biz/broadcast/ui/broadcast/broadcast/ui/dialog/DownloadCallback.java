/*
 * Runs when the user confirms a speaker download. It asks the dialog's offline presenter to
 * install that speaker's resource. It does nothing when the dialog never built an offline row,
 * because the presenter is then null.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class DownloadCallback implements OfflineDownloadHelper.ConfirmCallback {
    final SpeakerDialog dialog;
    final SpeakerInfo speaker;

    DownloadCallback(SpeakerDialog dialog, SpeakerInfo info) {
        this.dialog = dialog;
        this.speaker = info;
    }

    @Override
    public void onConfirm() {
        if (dialog.offlineManager != null) {
            dialog.offlineManager.installResource(speaker, false);
        }
    }
}
