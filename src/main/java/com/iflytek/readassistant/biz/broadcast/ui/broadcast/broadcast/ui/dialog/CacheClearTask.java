/*
 * When run, asks the user, offline and trained voice managers, in that order, to request their
 * voice lists with the arguments shown. What each request does is left to its manager.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;

class CacheClearTask implements Runnable {
    final SpeakerListDialog fragment;

    CacheClearTask(SpeakerListDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {UserVoiceManager.getInstance().requestVoices("0");
        OfflineSpeakerManager.getInstance().requestUserVoices("-1");
        UserTrainVoiceManager.getInstance().requestTrainVoices(null);
    }
}
