package com.iflytek.crashcollect.bugevent;

/**
 * Holds the channel that the collector's events carry.
 */
public class BugEventRecorder {
    private static volatile String channelId;

    public static void setChannelId(String id) {
        channelId = id;
    }

    public static String getChannelId() {
        return channelId;
    }
}
