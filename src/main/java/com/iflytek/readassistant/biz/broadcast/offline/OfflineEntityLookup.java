/*
 * Finds, by speaker name, the matching entry among the offline speaker resources or among the
 * user's voices, returning the first match or null when none matches.
 */
package com.iflytek.readassistant.biz.broadcast.offline;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线合成相关查找事件
 */

public class OfflineEntityLookup {

    public static SpeakerInfo findMatchingVoice(SpeakerInfo targetItem) {
        for (SpeakerInfo voice : OfflineSpeakerManager.getInstance().getSpeakerResources()) {
            // targetItem and its name must be non-null, since equals is called on that name.
            if(targetItem.getName().equals(voice.getName())) {
                return voice;
            }
        }
        return null;
    }

    public static UserVoice findMatchingDocument(SpeakerInfo targetItem) {
        for (UserVoice userVoice : UserVoiceManager.getInstance().getVoices()) {
            if(targetItem.getName().equals(userVoice.getSpeakerInfo().getName())) {
                return userVoice;
            }
        }
        return null;
    }
}
