/*
 * Carries one speaker through the download confirmation flow. When onAccept is called, it hands
 * that speaker to the activity's presenter for installation, passing false as the second argument.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class SpeakerDownloadCallback implements OfflineVoiceHelper.DownloadCallback {
    final OfflineVoiceListActivity activity;
    final SpeakerInfo speaker;

    SpeakerDownloadCallback(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
        this.activity = activity;
        this.speaker = speaker;
    }

    @Override
    public void onAccept() {
        activity.presenter.installResource2(speaker, false);
    }
}
