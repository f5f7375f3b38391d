/*
 * Applies a pending offline voice choice once. If the settings hold a speaker JSON under
 * SETTING_KEY, it is parsed and made the recent speaker when its offline resources are installed,
 * and the key is then removed.
 */
package com.iflytek.readassistant.biz.broadcast.offline;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 离线更新工具类
 */

public class OfflineUpdateUtils {

    private static final String TAG = "OfflineUpdateUtils";

    private static final String SETTING_KEY =
            "com.iflytek.readassistant.SETTING_KEY_OFFLINE_VOICE";

    public static void updateOfflineVoice() {

        if(!FlySettings.getSettings().contains(SETTING_KEY)) {
            SdkLog.debug(TAG, "update()| not need update");
            return;
        }

        SdkLog.debug(TAG, "update()");

        String voiceJson = FlySettings.getSettings().getString(SETTING_KEY);
        SpeakerInfo voice = JsonUtils.parseModelOpt(voiceJson, SpeakerInfo.class);
        if(OfflineVoiceHelper.isOfflineReady(voice)) {
            SpeakerManager.getInstance().saveRecentSpeaker(voice);
        }

        // Removed whether or not the voice was saved, so each stored value is handled only once.
        FlySettings.getSettings().remove(SETTING_KEY);
    }
}
