package com.iflytek.statssdk.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Addresses of the stats server. Each command posts to the server's /log path; realtime (cf)
 * uploads go to /cflog. Requests carry no extra parameters unless set.
 */
public class ServerUrls {
    private static final String BASE_URL = "https://stats.example";
    private static final Map<String, String> extraParams = new HashMap<String, String>();

    public static String getUrl(String cmd, boolean isCF) {
        return BASE_URL + (isCF ? "/cflog" : "/log");
    }

    public static String getMonitorUrl() {
        return BASE_URL + "/monitor";
    }

    public static String getCmdName(String cmd) {
        if ("1017".equals(cmd)) {
            return "anonlogin";
        } else if ("1018".equals(cmd)) {
            return "activelog";
        } else if ("1002".equals(cmd)) {
            return "uploadlog";
        } else if ("9003".equals(cmd)) {
            return "monitorlog";
        }
        return cmd;
    }

    public static synchronized Map<String, String> getExtraParams() {
        return new HashMap<String, String>(extraParams);
    }

    public static synchronized void setExtraParams(Map<String, String> params) {
        extraParams.clear();
        if (params != null) {
            extraParams.putAll(params);
        }
    }
}
