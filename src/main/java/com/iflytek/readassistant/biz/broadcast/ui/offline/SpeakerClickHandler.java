/*
 * Decides what a tap on a speaker does, based on the state returned by the activity's status
 * provider. An idle speaker starts the confirm-and-download flow. A usable speaker becomes the
 * current speaker. A speaker that is waiting, downloading or already in use is left alone.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DefaultResult;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.log.SdkLog;

class SpeakerClickHandler implements OnSpeakerClickListener {
    final OfflineVoiceListActivity activity;
    SpeakerClickHandler(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakerClick(SpeakerInfo speakerInfo) {
        SdkLog.debug(OfflineVoiceListActivity.TAG,
                "onBtnClick()| speakerInfo= " + speakerInfo);

        // Returning early keeps a null speaker out of the state lookup, which reads the speaker's
        // id.
        if (speakerInfo == null) {
            return;
        }

        switch (activity.statusProvider.getState(speakerInfo)) {
            case idle: {
                activity.startDownload(speakerInfo);
                break;
            }
            case waitDownload:
            case downloading: {
                SdkLog.debug(OfflineVoiceListActivity.TAG,
                        "handleBtnClick()| downloading, do nothing");
                break;
            }
            case usable: {
                SdkLog.debug(OfflineVoiceListActivity.TAG,
                        "useSpeaker()| speakerInfo= " + speakerInfo);

                if (speakerInfo == null) {
                    return;
                }

                // Saving it as the recent speaker makes the status provider report it as using.
                // The READ bus post tells other subscribers about the change, and refreshList
                // redraws so the previous speaker shows usable and this one shows using.
                SpeakerManager.getInstance().saveRecentSpeaker(speakerInfo);
                EventBusManager.getEventBus(EventBusType.READ).post(new DefaultResult());
                activity.refreshList();
                break;
            }
            case using: {
                SdkLog.debug(OfflineVoiceListActivity.TAG,
                        "handleBtnClick()| using, do nothing");
                break;
            }
            default:
                break;
        }

    }

}
