/*
 * Click listener for one row's action button. It forwards its captured speaker, which may be null,
 * to the adapter's click listener, and does nothing when no listener is set.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class SpeakerClickAdapter implements View.OnClickListener {
    final OfflineVoiceAdapter adapter;
    final SpeakerInfo speaker;

    SpeakerClickAdapter(OfflineVoiceAdapter adapter,
                        SpeakerInfo speakerInfo) {
        this.adapter = adapter;
        this.speaker = speakerInfo;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so it reflects the latest setClickListener call.
        if (adapter.clickListener != null) {
            adapter.clickListener.onSpeakerClick(speaker);
        }
    }
}
