/*
 * Shared notification constants: two extra keys, plus the channel id and name; NotificationCreator
 * builds its notification on CHANNEL_ID.
 */
package com.iflytek.ys.core.notification;

public class NotificationConstants {

    //通知的标题
    public static final String TITLE_KEY = "TEST_TITLE" ;

    //通知的内容
    public static final String CONTENT_KEY = "TEST_CONTENT";

    //通知的id
    public static final String CHANNEL_ID = "xfyousheng";

    //通知的名称
    public static final String CHANNEL_NAME = "应用通知";
}
