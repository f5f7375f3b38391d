/*
 * Runs once the user confirms a download, or right away on Wi-Fi. It asks the list page's
 * presenter to install the chosen speaker's resource, passing false.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class DownloadConfirmCallback implements OfflineDownloadHelper.ConfirmCallback {
    final OfflineVoiceListActivity activity;
    final SpeakerInfo speaker;

    DownloadConfirmCallback(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
        this.activity = activity;
        this.speaker = speaker;
    }

    @Override
    public void onConfirm() {
        // Reads the activity's presenter field, which is assigned in onCreate, so this must fire
        // after creation.
        activity.presenter.installResource(speaker, false);
    }
}
