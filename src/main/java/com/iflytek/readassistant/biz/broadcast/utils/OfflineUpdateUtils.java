/*
 * A one-time migration of an offline speaker kept in a legacy setting as JSON. If that speaker's
 * resources are installed, it becomes the current speaker. The setting is then deleted, so later
 * calls return at the presence check.
 */
package com.iflytek.readassistant.biz.broadcast.utils;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * description: 离线引擎版本升级时的工具类
 */
public class OfflineUpdateUtils {
    private static final String TAG = "OfflineUpdateUtils";

    private static final String SETTING_KEY_OFFLINE_VOICE =
            "com.iflytek.readassistant.SETTING_KEY_OFFLINE_VOICE";

    /**
     * 通过判断设置中是否存在离线发音人字段来判断是否需要进行升级，若需要则执行以下操作:
     *      获取设置中存的离线发音人，若其离线资源已安装，那么将当前使用发音人设置为此发音人，
     *      之后删除该字段
     */
    public static void update() {
        if (!IflySetting.getInstance().isSetted(SETTING_KEY_OFFLINE_VOICE)) {
            Logging.d(TAG, "update()| not need update");
            return;
        }
        Logging.d(TAG, "update()");
        String speakerJson =
                IflySetting.getInstance().getString(SETTING_KEY_OFFLINE_VOICE);
        // If parsing yields null, isOfflineResourceInstalled returns false and the current speaker
        // is left unchanged.
        SpeakerInfo speakerInfo = JsonUtils.parseObjectOpt(speakerJson, SpeakerInfo.class);
        if (OfflineSpeakerUtils.isOfflineResourceInstalled(speakerInfo)) {
            CurrentSpeakerManager.getInstance().setCurrentSpeaker(speakerInfo);
        }
        // The key is removed whether or not the speaker was applied, so a stored value is
        // processed at most once.
        IflySetting.getInstance().removeSetting(SETTING_KEY_OFFLINE_VOICE);
    }

}
