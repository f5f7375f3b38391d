/*
 * Reacts to a speaker picked in SpeakerListDialog. A speaker different from the current one is
 * saved, announced with a ReadableBase on the READ bus, and playback is stopped. Then the
 * needResume and speedChanged flags decide whether playback restarts, resumes, or is reset and
 * left stopped.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableBase;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerListDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 发音人选择回调
 */
final class SpeakerChosenListener
        implements SpeakerListDialog.SpeakerListListener {

    @Override
    public void onSpeakerSelected(SpeakerInfo speaker) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("BroadcastConfigHelper", "onSpeakerChosen() speaker = " + speaker);
            SdkLog.debug("BroadcastConfigHelper", "getCurrentSpeaker() speaker = "
                    + SpeakerManager.getInstance().getRecentSpeaker());
        }

        // speaker must not be null, since equals is called on it. Picking the current speaker
        // again leaves speedChanged false, so saving, the event and stopping are all skipped.
        if (!speaker.equals(SpeakerManager.getInstance().getRecentSpeaker())) {
            BroadcastConfigHelper.speedChanged = true;
            SpeakerManager.getInstance().saveRecentSpeaker(speaker);
            EventBusManager.getEventBus(EventBusType.READ)
                    .post(new ReadableBase());
            BroadcastConfigHelper.playController.stop(DocumentManager.LOG_TAG);
        }

        // If it was playing and the speaker changed, playback restarts. If it was playing and the
        // speaker is unchanged, it restarts when finished and otherwise resumes. If it was not
        // playing and the speaker changed, it is reset without starting; otherwise nothing
        // happens.
        if (BroadcastConfigHelper.needResume) {
            if (BroadcastConfigHelper.speedChanged) {
                BroadcastConfigHelper.playController.restart();
                BroadcastConfigHelper.refreshPlayback();
            } else {
                if (BroadcastConfigHelper.playController.isFinished()) {
                    BroadcastConfigHelper.playController.restart();
                    BroadcastConfigHelper.refreshPlayback();
                } else {
                    // 恢复进行播放
                    BroadcastConfigHelper.playController.resume();
                }
            }
        } else {
            // 保持暂停状态
            if (BroadcastConfigHelper.speedChanged) {
                BroadcastConfigHelper.playController.reset();
            }
        }

    }
}
