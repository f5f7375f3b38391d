/*
 * One-time migrations of the chosen speaker, kept in IflySetting. update restores a saved offline
 * speaker, stored as JSON, as the current speaker when its resource is installed, then deletes the
 * saved entry. updateOfflineSpeaker is guarded by a flag that defaults to true. It moves a current
 * purextts speaker to the default online speaker and then clears the flag.
 */
package com.iflytek.readassistant.biz.offline.utils;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.speakers.UserVoiceManager;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 离线发音人更新辅助类
 */

public class OfflineUpdateHelper {
    private static final String TAG = "OfflineUpdateHelper";
    /**
     * 存储当前设置的离线发音人
     */
    private static final String SETTING_KEY_OFFLINE_VOICE = "com.iflytek.readassistant.SETTING_KEY_OFFLINE_VOICE";
    /**
     * 存储离线资源升级标识，是否升级
     */
    private static final String SETTING_KEY_OFFLINE_RES_UPDATE = "com.iflytek.readassistant.SETTING_KEY_OFFLINE_RES_UPDATE";

    public static void update() {
        if (!IflySetting.getInstance()
                .isSetted(SETTING_KEY_OFFLINE_VOICE)) {
            Logging.d(TAG, "update()" + "| not need update");
            return;
        }
        Logging.d(TAG, "update()");
        //获取已保存的离线发音人信息
        String offlineVoiceStr = IflySetting.getInstance()
                .getString(SETTING_KEY_OFFLINE_VOICE);

        SpeakerInfo offlineVoice = JsonUtils.parseObjectOpt(offlineVoiceStr, SpeakerInfo.class);
        // If parsing gives null, isOfflineResourceInstalled returns false and the current speaker
        // is kept.
        if (OfflineSpeakerUtils.isOfflineResourceInstalled(offlineVoice)) {
            CurrentSpeakerManager.getInstance().setCurrentSpeaker(offlineVoice);
        }
        //移除配置，不需要再升级
        IflySetting.getInstance().removeSetting(SETTING_KEY_OFFLINE_VOICE);
    }

    /**
     * 升级离线发音人，切换云端默认发音人
     */
    public static void updateOfflineSpeaker() {

        if (!IflySetting.getInstance().
                getBoolean(SETTING_KEY_OFFLINE_RES_UPDATE, true)) {
            Logging.d(TAG, "updateOfflineSpeaker()" + "| is not update");
            return;
        }
        if (!OfflineSpeakerUtils.isOfflineVoice(CurrentSpeakerManager.getInstance().getCurrentSpeaker())) {
            //和离线资源无关，不需要升级
        } else {
            SpeakerInfo defaultOnlineSpeaker = UserVoiceManager.getInstance().getDefaultOnlineSpeaker();
            CurrentSpeakerManager.getInstance().setCurrentSpeaker(defaultOnlineSpeaker);
        }
        // The flag is set to false after either branch, so the switch runs at most once even when
        // the current speaker was not offline.
        IflySetting.getInstance().setSetting(SETTING_KEY_OFFLINE_RES_UPDATE, false);
    }
}
