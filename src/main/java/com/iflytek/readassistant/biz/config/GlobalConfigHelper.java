/*
 * Keeps server-supplied global configuration in IflySetting and skips fetching it again once a
 * fetch has succeeded today. The lazily created singleton loads the last successful fetch time
 * when it is constructed. checkGlobalConfig sends a request only when that time falls on another
 * day. On success the listener records the time. Then, on the background handler, it stores each
 * value under its trimmed name plus a suffix and posts EventGlobalConfigChanged. getConfig reads
 * values back under the same key form and moves values found under a bare name to that form.
 */
package com.iflytek.readassistant.biz.config;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * @Description: 全局配置帮助类
 */
public class GlobalConfigHelper {
    private static final String TAG = "GlobalConfigHelper";

    /**
     * Created once by getInstance using double-checked locking.
     */
    private static GlobalConfigHelper mInstance;
    private GlobalConfigHelper(){
        // Loading the stored time here lets the daily check carry over across process restarts.
        updateLastCheckGlobalConfigTime();
    }
    public static GlobalConfigHelper getInstance(){
        if(mInstance == null){
            synchronized (GlobalConfigHelper.class){
                if(mInstance == null){
                    mInstance = new GlobalConfigHelper();
                }
            }
        }
        return mInstance;
    }

    private static final String GLOBAL_CONFIG_SUFIX = ".GLOBAL_CONFIG";
    private static final String LAST_UPDATE_GLOBAL_CONFIG_TIME = "LAST_UPDATE_GLOBAL_CONFIG_TIME";

    /**
     * Milliseconds since the epoch of the last successful fetch. The value 0 means none was
     * recorded, and DateUtils.isToday treats it as not today.
     */
    private long mLastCheckGlobalConfigTime = 0L;

    /**
     * 获取全局配置信息
     */
    @SuppressWarnings("unchecked")
    public void checkGlobalConfig() {
        // A failed request never updates this time, so a later call on the same day sends the
        // request again.
        if (!DateUtils.isToday(mLastCheckGlobalConfigTime)) {
            Logging.i(TAG, "checkGlobalConfig() request global config today");

            final IResultListener listener = new MyGetGlobalConfigRequestListener();
            new GetGlobalConfigRequestHelper().sendRequest(listener);

        } else {
            // 如果今天已经更新过,忽略
            Logging.d(TAG, "checkGlobalConfig today has requested, ignore");
        }
    }

    private synchronized void updateLastCheckGlobalConfigTime() {
        // A stored time later than now is clamped to now in memory only. Today then counts as
        // already checked, so no request is sent.
        mLastCheckGlobalConfigTime = IflySetting.getInstance().getLong(LAST_UPDATE_GLOBAL_CONFIG_TIME, 0L);
        // 记录的时间晚于当前时间,则重置为当前时间
        if (mLastCheckGlobalConfigTime > System.currentTimeMillis()) {
            Logging.d(TAG, "lastCheckGlobalConfigTime date error,reset to now.");
            mLastCheckGlobalConfigTime = System.currentTimeMillis();
        }
    }

    /**
     * Sets the field and the stored setting together, so both the next check and the next process
     * start see the fetch.
     */
    private synchronized void saveLastUpdateTime() {
        mLastCheckGlobalConfigTime = System.currentTimeMillis();
        IflySetting.getInstance().setSetting(LAST_UPDATE_GLOBAL_CONFIG_TIME, mLastCheckGlobalConfigTime);
    }

    public String getConfig(String param, String defaultValue) {
        // The single name is passed as the module, so this overload has no bare-key fallback.
        return getConfig(param, null, defaultValue);
    }

    public String getConfig(String module, String param, String defaultValue) {
        // A null or empty module returns defaultValue without reading any setting.
        if (TextUtils.isEmpty(module)) {
            return defaultValue;
        }
        // For example, module " tts " gives key "tts.GLOBAL_CONFIG", the same form the listener
        // writes.
        String key = module.trim() + GLOBAL_CONFIG_SUFIX;
        String value = IflySetting.getInstance().getString(key);
        // Falls back to the bare param key only when the suffixed key holds nothing and a param
        // name is given. A value found there is moved to the suffixed key, so the next call reads
        // it directly.
        if (value == null && !TextUtils.isEmpty(param)) {
            // 如果没有读到module对应的key，再读一次param
            value = IflySetting.getInstance().getString(param);
            if (value != null) {
                // 将旧key的值迁移到新的key
                IflySetting.getInstance().removeSetting(param);
                IflySetting.getInstance().setSetting(key, value);
            }
        }
        // Only a null value falls back to defaultValue; an empty stored string is returned as it
        // is.
        return value != null ? value : defaultValue;
    }

    /**
     * Inner, non-static class, so it can call the outer instance's saveLastUpdateTime.
     */
    class MyGetGlobalConfigRequestListener implements IResultListener<List<GlobalConfigInfo>> {
        @Override
        public void onResult(final List<GlobalConfigInfo> globalConfigInfoList, long requestId) {
            // 成功后保存最后一次时间
            saveLastUpdateTime();

            // The time is saved before this check, so a null or empty list still counts as today's
            // fetch, and no change event is posted.
            if (ArrayUtils.isEmpty(globalConfigInfoList)) {
                Logging.d(TAG, "onSuccess()| globalConfigInfoList is null");
                return;
            }

            // The settings writes and the change event run on the background handler, not on the
            // main thread where the result arrives.
            TaskRunner.getBackHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (GlobalConfigInfo globalConfigInfo : globalConfigInfoList){
                        if(globalConfigInfo == null){
                            continue;
                        }
                        String param = globalConfigInfo.getParam();
                        String value = globalConfigInfo.getValue();
                        Logging.d(TAG, "onSuccess()| param = " + param + " value= " + value);

                        if (TextUtils.isEmpty(param)) {
                            continue;
                        }
                        // Null entries and empty names are skipped, and a null value is passed to
                        // setSetting unchanged. The event is posted even if every entry was
                        // skipped.
                        IflySetting.getInstance().setSetting(param.trim() + GLOBAL_CONFIG_SUFIX, value);
                    }

                    // 配置信息更新后通知外部模块
                    EventBusManager
                            .getEventBus(EventModuleType.EXTERNAL)
                            .post(new EventGlobalConfigChanged());
                }
            });
        }
        /**
         * Errors are only logged, and the check time stays unchanged.
         */
        @Override
        public void onError(String errorCode, String errorMsg, long requestId) {
            Logging.d(TAG, "onError()| errorCode= " + errorCode + " requestId= " + requestId);
        }
        @Override
        public void onCancel(long requestId) {
        }
    }
}
