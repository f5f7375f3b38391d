/*
 * Switches to the online speaker when its row is tapped. If that speaker differs from the dialog's
 * current speaker, it is stored, saved as the recent speaker, announced on the READ event bus and
 * redrawn. Tapping the speaker that is already current does nothing, so no duplicate event is
 * posted.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DefaultResult;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class SpeakerClickListener implements View.OnClickListener {
    final SpeakerDialog dialog;

    SpeakerClickListener(SpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 如果当前发音人和已有的不同则更换
        if (!dialog.speakerInfo.getSpeakerInfo().equals(dialog.currentSpeaker)) {
            dialog.currentSpeaker = dialog.speakerInfo.getSpeakerInfo();
            SpeakerManager.getInstance().saveRecentSpeaker(dialog.speakerInfo.getSpeakerInfo());
            // 抛队列提示改变当前播音人
            EventBusManager.getEventBus(EventBusType.READ).post(new DefaultResult());
            dialog.refreshViews();
        }
    }
}
