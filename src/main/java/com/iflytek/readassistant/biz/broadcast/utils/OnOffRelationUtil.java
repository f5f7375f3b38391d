/*
 * Links online and offline speakers by exact name equality. One lookup scans the offline resource
 * list and the other scans the user's online voice list, each returning the first match or null.
 * The argument and its name must be non-null, because getName() is the receiver of equals. The
 * comparison uses the plain names, not the suffixed form from getDistinctSpeakerName.
 */
package com.iflytek.readassistant.biz.broadcast.utils;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

import java.util.List;

/**
 * description: 获取某发音人的在线/离线发音人资源
 */

public class OnOffRelationUtil {
    /**
     * 根据在线发音人信息获取对应离线发音人信息。
     *
     * @param speakerInfo 在线发音人
     * @return 对应离线发音人信息。<b>如果无对应离线发音人，则返回 null</>。
     */
    public static SpeakerInfo getRelationOffSpeaker(SpeakerInfo speakerInfo) {
        List<SpeakerInfo> offLineSpeakerList = OfflineSpeakerManager.getInstance().getSpeakerResources();
        // The scan is linear, and the first entry with the same name wins, so later duplicates are
        // never returned.
        for (SpeakerInfo offLineSpeaker : offLineSpeakerList) {
            if (speakerInfo.getName().equals(offLineSpeaker.getName())) {
                return offLineSpeaker;
            }
        }
        return null;
    }

    /**
     * 根据离线发音人信息获取对应在线发音人信息。
     *
     * @param speakerInfo 离线发音人
     * @return 对应在线发音人信息。<b>如果无对应在线发音人，则返回 null</>。
     */
    public static UserVoice getRelationOnSpeaker(SpeakerInfo speakerInfo) {
        List<UserVoice> onLineSpeakerList = UserVoiceManager.getInstance().getUserVoiceList();
        for (UserVoice onLineSpeaker : onLineSpeakerList) {
            // Each UserVoice is matched through its wrapped SpeakerInfo, so every entry must carry
            // a non-null speaker.
            if (speakerInfo.getName().equals(onLineSpeaker.getSpeakerInfo().getName())) {
                return onLineSpeaker;
            }
        }
        return null;
    }
}
