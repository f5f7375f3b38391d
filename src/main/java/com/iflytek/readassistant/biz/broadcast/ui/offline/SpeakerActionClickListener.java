/*
 * Bridges a row's action button to the adapter's click listener, carrying the speaker that was
 * bound when the row was drawn. The listener is looked up at click time, so one set after the row
 * was drawn still gets clicks, and when none is set the click does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;


import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceAdapter;
import android.view.View;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class SpeakerActionClickListener implements View.OnClickListener {
    final OfflineVoiceAdapter adapter;
    final SpeakerInfo speaker;
    SpeakerActionClickListener(OfflineVoiceAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onSpeakerClick(speaker);
        }
    }

}
