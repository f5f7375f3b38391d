package com.iflytek.idata.config;

import java.util.List;

/**
 * Settings of the collector for the process.
 */
public class CollectorConfig {
    /**
     * Session id, set when a session starts.
     */
    public static String SID = "";
    /**
     * Whether records carry the bound user id CurrentUid.
     */
    public static boolean BIND = false;
    public static String CurrentUid = "";
    /**
     * Running index shared by events and errors.
     */
    public static int INDEX = 0;
    /**
     * ms between two sends; 0 or less sends only at the other triggers.
     */
    public static long SEND_INTERVAL = 0;
    /**
     * Event ids that are sent at once.
     */
    public static List<String> REALTIME_EVENT_LIST;
    /**
     * Size in bytes of the event cache at which it is sent.
     */
    public static long SEND_THRESHOLD_SIZE = 10 * 1024;
    /**
     * Where SendTask posts the cached records; nothing is sent while it is empty.
     */
    public static String SERVER_URL = "";
}
