/*
 * Handles a tap on one speaker cell. It makes that speaker the list's selection, rebinds the grid
 * so the selected hint moves and hands the speaker to the audition callback if one is set. Speaker
 * id "18" also records a statistics event.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

class SpeakerClickListener implements View.OnClickListener {
    final SpeakerListView.SpeakerAdapter adapter;
    final SpeakerInfo speaker;

    SpeakerClickListener(SpeakerListView.SpeakerAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public void onClick(View view) {
        adapter.speakerListView.selectedSpeaker = speaker;

        // Without a network it only shows a toast; selection and the callback still go ahead.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(adapter.speakerListView.getContext(), "网络未连接");
        }

        adapter.speakerListView.notifyAdapterChanged();
        if (adapter.speakerListView.auditionCallback != null) {
            adapter.speakerListView.auditionCallback.onAuditionSpeakerReady(speaker);
        }
        if ("18".equals(speaker.getSpeakerId())) {
            DataStatisticsHelper.recordOpEvent("FT06020");
        }
    }
}
