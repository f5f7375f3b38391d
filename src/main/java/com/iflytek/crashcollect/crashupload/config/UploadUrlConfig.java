package com.iflytek.crashcollect.crashupload.config;

import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * Address of the log server.
 */
public class UploadUrlConfig {
    private static volatile String serverUrl;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * The server address with the app id as query parameter "appid".
     */
    public static String getUploadUrl() {
        String url = serverUrl;
        if (url == null) {
            return null;
        }
        String appId = UserStrategy.getAppId();
        if (appId == null) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "appid=" + appId;
    }
}
