/*
 * Checks whether a speaker is locked; isSpeakerLocked returns false for every input, including
 * null.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;

/*
发音人解锁的校验工具
 */
public class SpeakerUnlockChecker {

    // 可解锁的发音人类型
    public static final String UNLOCKABLE_SPEAKER_TYPE = "18";


    public static boolean isSpeakerLocked(SpeakerInfo speakerInfo) {
        return false;
    }

    /**
     * True only for speaker id 18 when the stored unlock flag is true. A null speakerInfo throws
     * NullPointerException.
     */
    private static boolean isSpeakerUnlocked(SpeakerInfo speakerInfo) {
        if (!UNLOCKABLE_SPEAKER_TYPE.equals(speakerInfo.getSpeakerId())) {
            return false;
        }

        return FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_UNLOCK_SPEAKER", false);
    }
}
