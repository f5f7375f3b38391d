/*
 * Keeps at most one pending training task id in FlySettings, so it survives restarts until an
 * upload succeeds. VoiceMakeModelImpl saves and reads it, and TrainTaskCallback clears it after a
 * successful upload. Any user state change received from the event bus clears it as well.
 */
package com.iflytek.readassistant.biz.voicemake.model.manager;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class TrainVoiceTaskManager {
    public static final String TAG = "TrainVoiceTaskManager";
    private static final String TRAIN_TASK_ID_KEY = "com.iflytek.readassistant" +
            ".KEY_TRAIN_VOICE_TASK_ID";
    private static volatile TrainVoiceTaskManager instance;

    /**
     * Lazily creates one shared instance with double-checked locking; the volatile field makes the
     * fully built object visible to other threads.
     */
    public static TrainVoiceTaskManager getInstance() {
        if (instance == null) {
            synchronized (TrainVoiceTaskManager.class) {
                if (instance == null) {
                    instance = new TrainVoiceTaskManager();
                }
            }
        }

        return instance;
    }

    public TrainVoiceTaskManager() {
        super();
        // Subscribes to user events so onEventMainThread clears the stored task id whenever the
        // user state changes.
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * 保存训练任务
     */
    public void saveTrainTask(String taskId) {
        SdkLog.debug(TAG, "saveTrainTask()| taskId = " + taskId);
        // Empty ids are ignored, so a stored id is never overwritten with an empty one; only
        // clearTrainTask removes it.
        if (StringUtils2.isEmpty(taskId)) {
            SdkLog.debug(TAG, "saveTrainTask()| taskId is null, do nothing" +
                    "");
            return;
        }
        FlySettings.getSettings().putString(TRAIN_TASK_ID_KEY, taskId);
    }

    /**
     * 获取缓存中的训练任务
     */
    public String getTrainTask() {
        // Returns the default when nothing is stored; callers check the result with
        // StringUtils2.isEmpty.
        return FlySettings.getSettings().getString(TRAIN_TASK_ID_KEY, "");
    }

    /**
     * 清除任务id
     */
    public void clearTrainTask() {
        SdkLog.debug(TAG, "cleanTrainTask()");
        FlySettings.getSettings().remove(TRAIN_TASK_ID_KEY);
    }

    // ==================以下为用户状态切换接口

    /**
     * 接收用户状态登录事件。
     */
    public void onEventMainThread(UserSessionApi.UserStateChangeEvent e) {
        SdkLog.debug(TAG, "onEventMainThread()| user state change");
        if (e == null) {
            return;
        }

        // 清除缓存中的训练语音信息，这些信息已和用户绑定
        clearTrainTask();
    }
}
