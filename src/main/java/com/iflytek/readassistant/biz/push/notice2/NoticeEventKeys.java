/*
 * String constants for notice statistics: event names for receive, show, click, error collection
 * and push open or close, and keys for the notice id, show position, click position and collected
 * error data.
 */
package com.iflytek.readassistant.biz.push.notice2;

public class NoticeEventKeys {
    public static final String receiveEvent = "event_notice_receive";
    public static final String showEvent = "event_notice_show";
    public static final String clickEvent = "event_notice_click";
    public static final String errCollectEvent = "event_errcollect";

    public static final String pushOpenEvent = "event_push_open";
    public static final String pushCloseEvent = "event_push_close";

    public static final String noticeIdKey = "notice_id";
    public static final String showPosKey = "show_pos";
    public static final String clickPosKey = "click_pos";
    public static final String errCollectKey = "err_collect";

    /**
     * The tag and the channel name share the same value, "notification".
     */
    public static final String notificationTag = "notification";

    public static final String notificationChannel = "notification";
}
