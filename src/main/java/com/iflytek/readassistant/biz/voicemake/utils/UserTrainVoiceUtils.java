/*
 * Static checks for trained voices: a speaker counts as trained when its engine type is "ptts",
 * and a user voice counts as finished when its speaker reports status 1; every check returns false
 * on null input.
 */
package com.iflytek.readassistant.biz.voicemake.utils;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class UserTrainVoiceUtils {

    public static boolean isTrainVoice(SpeakerInfo speaker){
        // Calling equals on the literal means a null engine type also yields false.
        return speaker != null && "ptts".equals(speaker.getEngineType());
    }

    public static boolean isCurrentSpeakerTrain() {
        // Reads the speaker from the CurrentSpeakerManager singleton, so a null current speaker
        // gives false.
        return isTrainVoice(CurrentSpeakerManager.getInstance().getCurrentSpeaker());
    }

    public static boolean isTrainVoiceStatusFinish(UserVoice userVoice) {
        if(userVoice == null)
            return false;
        SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
        if(speakerInfo == null)
            return false;
        // Any status other than 1 counts as not finished.
        return 1 == speakerInfo.getStatus();
    }
}
