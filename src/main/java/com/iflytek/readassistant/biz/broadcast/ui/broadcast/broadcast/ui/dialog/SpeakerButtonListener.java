/*
 * Handles a tap on the offline speaker according to the state the dialog's state provider reports.
 * An idle speaker starts the Wi-Fi-checked download. A queued or downloading speaker, and the one
 * already in use, are left alone. A usable speaker becomes the current one. A null speaker is
 * ignored before any state lookup.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DefaultResult;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.ui.SpeakerClickListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 发音人的点击事件
 */
class SpeakerButtonListener implements SpeakerClickListener {
    final SpeakerDialog dialog;

    SpeakerButtonListener(SpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerClick(SpeakerInfo offlineSpeaker) {
        SdkLog.debug(SpeakerDialog.TAG, "onBtnClick()| speakerInfo= " + offlineSpeaker);
        if (offlineSpeaker == null) {
            return;
        }
        OfflineState state = dialog.speakerStateProvider.getSpeakerState(offlineSpeaker);
        // The shown SpeakerStateProvider returns a non-null state on every path, which this enum
        // switch needs.
        switch (state) {
            case idle:
                // 开始下载
                dialog.startDownload(offlineSpeaker);
                break;
            case waitDownload:
            case downloading:
                SdkLog.debug(SpeakerDialog.TAG, "handleBtnClick()| downloading, do nothing");
                break;
            // 点击使用
            case usable:
                SdkLog.debug(SpeakerDialog.TAG, "useSpeaker()| speakerInfo= " + offlineSpeaker);
                if (offlineSpeaker == null) {
                    return;
                }
                // The recent speaker is saved before the event and redraw because
                // SpeakerStateProvider reports using by comparing against it. Saving first lets
                // later state queries see the tapped speaker as in use.
                dialog.currentSpeaker = offlineSpeaker;
                SpeakerManager.getInstance().saveRecentSpeaker(offlineSpeaker);
                // 抛队列提示改变当前播音人
                EventBusManager.getEventBus(EventBusType.READ).post(new DefaultResult());
                dialog.refreshViews();
                break;
            case using:
                SdkLog.debug(SpeakerDialog.TAG, "handleBtnClick()| using, do nothing");
                break;
            default:
                break;
        }
    }
}
