/*
 * Holds the process-wide application Context, appId and appSecret in static fields that
 * VoicePlatform.init fills; each getter returns null until its setter has run.
 */
package com.iflytek.voiceplatform;

import android.content.Context;

/**
 * 应用环境相关
 */
public class AppContext {
    private static Context appContext;
    private static String appId;
    private static String appSecret;

    /**
     * Throwing here blocks instantiation even through reflection, so all access goes through the
     * static methods.
     */
    private AppContext() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 返回应用上下文
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置应用上下文
     */
    public static void setContext(Context context) {
        // Stored as given; VoicePlatform.init passes the application context rather than the
        // caller's.
        AppContext.appContext = context;
    }

    /**
     * 返回应用的appId
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * 设置应用的appId
     */
    public static void setAppId(String appId) {
        AppContext.appId = appId;
    }

    /**
     * 返回应用的appSecret
     */
    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * 设置应用的appSecret
     */
    public static void setAppSecret(String appSecret) {
        AppContext.appSecret = appSecret;
    }
}
