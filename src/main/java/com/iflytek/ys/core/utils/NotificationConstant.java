/*
 * String constants for a notification channel id and display name, plus a test title and test
 * content.
 */
package com.iflytek.ys.core.utils;

/**
 * 系统通知相关常量
 */
public class NotificationConstant {

    public static final String NOTIFICATION_CHANNEL_ID = "xfyousheng";

    public static final String NOTIFICATION_CHANNEL_NAME = "应用通知";

    public static final String TEST_NOTIFICATION_TITLE = "TEST_TITLE";

    public static final String TEST_NOTIFICATION_CONTENT = "TEST_CONTENT";
}
