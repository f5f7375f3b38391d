/*
 * Carries the page and the chosen speaker through the wifi confirmation step of a download. Once
 * the user confirms, it hands the speaker to the page's presenter so the speaker's offline
 * resource gets installed.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

 class SpeakerDownloadCallback implements OfflineDownloadHelper.ConfirmCallback {
      SpeakerDownloadCallback(final OfflineSpeakerChoosePageView aPage,
                                    final SpeakerInfo aSpeaker) {
        this.page = aPage;
        this.speaker = aSpeaker;
    }

    final  OfflineSpeakerChoosePageView page;
    final  SpeakerInfo speaker;

    @Override
    public void onConfirm() {
        this.page.presenter.installResource(this.speaker, false);
    }
}
