/*
 * Forwards a click on the offline speaker row to the dialog's speakerAction, passing the dialog's
 * offline speaker.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

class OfflineClickListener implements View.OnClickListener {
    final SpeakerDialog dialog;

    OfflineClickListener(SpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.speakerAction.onSpeakerClick(dialog.offlineSpeaker);
    }
}
