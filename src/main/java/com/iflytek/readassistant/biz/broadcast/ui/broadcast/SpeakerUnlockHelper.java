/*
 * Decides whether a speaker still needs unlocking. It keys off speaker id "18" and a persisted
 * unlock flag.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;

/**
 * 发音人解锁辅助类
 *
 */
public class SpeakerUnlockHelper {

    public static final String NEED_UNLOCK_SPEAKER_ID = "18";

    private static boolean isXiaopeiAndUnlocked(SpeakerInfo speakerInfo) {
        // Calling equals on the constant lets a null speaker id return false, but a null
        // speakerInfo throws NullPointerException.
        if (!NEED_UNLOCK_SPEAKER_ID.equals(speakerInfo.getSpeakerId())) {
            return false;
        } else {
            // 判断是否已解锁
            return IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_UNLOCK_SPEAKER", false);
        }
    }

    /**
     * Returns false for every argument, including null.
     */
    public static boolean isNeedUnlockSpeaker(SpeakerInfo speakerInfo) {
        return false;
    }
}
