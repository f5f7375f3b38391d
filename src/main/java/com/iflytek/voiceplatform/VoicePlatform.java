/*
 * Static entry point that pushes logging and endpoint settings into ApiConfig and SdkLog, records
 * the context and credentials in AppContext, and creates the two service objects on demand.
 * getMainProvider and getTrainProvider each build one implementation on first call and return that
 * same instance afterwards.
 */
package com.iflytek.voiceplatform;

import android.content.Context;

import com.iflytek.voiceplatform.api.ServerApi;
import com.iflytek.voiceplatform.api.TrainService;
import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.voiceplatform.manager.VoiceManagerImpl;
import com.iflytek.voiceplatform.train.VoiceTrainerImpl;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 语音平台接口层
 *
 * <p>
 * 目前所有接口不检查实现，可能会出现NPE，如有需要请自己做检查。
 */
public class VoicePlatform {
    /**
     * Cached instances, null until the matching getter first runs.
     */
    private static ServerApi mainProvider;
    private static TrainService trainProvider;

    private VoicePlatform() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 控制API请求及错误的log上传之类开关
     */
    public static void setLogEnabled(boolean enabled) {
        ApiConfig.setDebug(enabled);
    }

    /**
     * 控制 VPSDK 的日志输出开关
     */
    public static void setVpsdkLogEnabled(boolean enabled) {
        SdkLog.setEnabled(enabled);
        // The tag is set to "VPSDK_" on every call, whether the flag is true or false.
        SdkLog.setTag("VPSDK_");
    }

    /**
     * 设置API的服务Host Url
     */
    public static void setLogTag(String _VoicePlatform) {
        // The argument is stored as the ApiConfig base URL; no logging setting changes here.
        ApiConfig.setBaseUrl(_VoicePlatform);
    }

    /**
     * 设置API接口H5页面的Url
     */
    public static void setLogPath(String _Path) {
        ApiConfig.setH5Url(_Path);
    }

    /**
     * 初始化方法
     *
     * @param context   应用上下文
     * @param appId     应用 appID
     * @param appSecret 应用 appSecret
     */
    public static void init(Context context, String appId, String appSecret) {
        // getApplicationContext keeps a long-lived context in the static field instead of a passed
        // Activity; context must be non-null or this line throws.
        AppContext.setContext(context.getApplicationContext());
        AppContext.setAppId(appId);
        AppContext.setAppSecret(appSecret);
        EnvironmentInfo.init(context);
    }

    /**
     * 获取 VoiceManager 实例
     *
     * @return VoiceManager 实例
     */
    public static ServerApi getMainProvider() {
        // Checked once without the lock, then rechecked under the class lock so a thread that
        // waited on the lock does not build a second VoiceManagerImpl.
        if (mainProvider == null) {
            synchronized (VoicePlatform.class) {
                if (mainProvider == null) {
                    mainProvider = new VoiceManagerImpl();
                }
            }
        }
        return mainProvider;
    }

    /**
     * 获取 VoiceTrainer 实例
     *
     * @return VoiceTrainer 实例
     */
    public static TrainService getTrainProvider() {
        // Same pattern, sharing the VoicePlatform.class lock with getMainProvider.
        if (trainProvider == null) {
            synchronized (VoicePlatform.class) {
                if (trainProvider == null) {
                    trainProvider = new VoiceTrainerImpl();
                }
            }
        }
        return trainProvider;
    }

}
