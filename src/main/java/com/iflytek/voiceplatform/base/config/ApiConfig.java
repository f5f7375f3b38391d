/*
 * Resolves the backend and H5 page addresses. A non-empty override wins; otherwise the debug flag
 * picks a staging or production default. The setters ignore empty strings, so once an override is
 * set it can't be cleared back to the defaults.
 */
package com.iflytek.voiceplatform.base.config;

import android.text.TextUtils;

public class ApiConfig {

    private static boolean debug;
    private static String baseUrl;
    private static String h5Url;
    public static void setDebug(boolean debug){
        ApiConfig.debug=debug;
    }

    public static String getBaseUrl(){
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return debug?"http://staging.backend.example/ossph5":"https://open.service.example/api";
    }

    public static String getH5Url(){
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        }
        // Template with indexed placeholders {0}, {1} and {2} for the appId, platform and callback
        // query values.
        return debug?"http://staging.backend.example/kting/heka/local/#/?appId={0}&platform={1}&callback={2}":
                "http://www.service.example/trainh5/#/?appId={0}&platform={1}&callback={2}";
    }

    public static void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)){
            return;
        }
        ApiConfig.baseUrl = baseUrl;
    }

    public static void setH5Url(String h5Url) {
        if (TextUtils.isEmpty(h5Url)){
            return;
        }
        ApiConfig.h5Url = h5Url;
    }
}
