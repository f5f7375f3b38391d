/*
 * Implements the voice platform's TrainSession recording-permission hooks with the browser
 * presenter's context and the app's shared audio permission request. The check answers at once.
 * The request shows the app's permission tip and answers later through a new
 * RecordPermissionListener.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.voiceplatform.train.TrainListener;
import com.iflytek.voiceplatform.train.TrainSession;

/**
 * hasRecordPermission reports whether record permission is held. requestRecordPermission asks
 * for it and hands the outcome to the listener.
 */
class RecordTrainListener implements TrainSession {
    final VoiceMakeBrowserPresenter presenter;

    RecordTrainListener(VoiceMakeBrowserPresenter voiceMakeBrowserPresenter) {
        super();
        presenter = voiceMakeBrowserPresenter;
    }

    @Override
    public boolean hasRecordPermission() {
        // Only checks; no prompt is shown.
        return PermissionHandlers.getAudioRequest().hasPermissions(presenter.context);
    }

    @Override
    public void requestRecordPermission(TrainListener listener) {
        PermissionHandlers.getAudioRequest().requestWithTip(presenter.context, new RecordPermissionListener(this, listener));
    }
}
