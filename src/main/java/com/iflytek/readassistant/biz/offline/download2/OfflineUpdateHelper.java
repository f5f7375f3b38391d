/*
 * One-shot changes to the recent speaker, driven by FlySettings keys. updateOfflineVoice applies a
 * pending offline speaker stored as JSON under voiceSettingKey, then deletes the key, so each
 * stored value is handled once. updateOfflineSpeaker moves an offline current speaker to the
 * default voice. It is guarded by a boolean that defaults to true and is set to false after the
 * first run.
 */
package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

public class OfflineUpdateHelper {

    private static final String TAG = "OfflineUpdateHelper";

    private static final String voiceSettingKey = "com.iflytek.readassistant.SETTING_KEY_OFFLINE_VOICE";

    private static final String resUpdateSettingKey = "com.iflytek.readassistant.SETTING_KEY_OFFLINE_RES_UPDATE";

    /**
     * 更新离线发音人
     */
    public static void updateOfflineVoice() {
        if (!FlySettings.getSettings().contains(voiceSettingKey)) {
            SdkLog.debug(TAG, "update()| not need update");
            return;
        }

        SdkLog.debug(TAG, "update()");

        String json = FlySettings.getSettings().getString(voiceSettingKey);

        // isDownloaded returns false for a null speaker, so JSON that yields null leaves the
        // current speaker unchanged.
        SpeakerInfo speakerInfo = JsonUtils.parseModelOpt(json, SpeakerInfo.class);
        // 仅当设置的离线发音人是已下载的才会切换
        if (OfflineDownloadHelper.isDownloaded(speakerInfo)) {
            SpeakerManager.getInstance().saveRecentSpeaker(speakerInfo);
        }

        // The key is removed whether or not the switch happened, so an undownloaded speaker is
        // dropped rather than retried later.
        FlySettings.getSettings().remove(voiceSettingKey);

    }


    /**
     * 若当前发音人为离线发音人，切换为默认发音人（仅执行一次）
     */
    public static void updateOfflineSpeaker() {
        if (!FlySettings.getSettings().getBoolean(resUpdateSettingKey, true)) {
            SdkLog.debug(TAG, "updateOfflineSpeaker()| is not update");
            return;
        }

        SpeakerInfo currentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
        if (OfflineDownloadHelper.isOfflineVoice(currentSpeaker)) {
            SpeakerInfo newSpeaker = UserVoiceManager.getInstance().getDefaultVoice();
            SpeakerManager.getInstance().saveRecentSpeaker(newSpeaker);
        }
        // The flag is cleared even when the current speaker was not offline, so this check runs at
        // most once per install of the setting.
        FlySettings.getSettings().putBoolean(resUpdateSettingKey, false);
    }
}
