/*
 * Builds Android Notification objects by handing every argument to NotificationCreator. One
 * overload asks it for a plain notice, and the other asks it for a progress notice.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationFactory {
    public static Notification getNotice(Context context, int iconId, Intent onClickIntent,
            Intent onDeleteIntent, String contentTitle,
            String noticeMessage) {
        if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
            return NotificationCreator.createNotification(context, iconId, onClickIntent, onDeleteIntent, contentTitle, noticeMessage);
        } else {
            return NotificationCreator.createNotification(context, iconId, onClickIntent, onDeleteIntent, contentTitle, noticeMessage);
        }
    }

    /**
     * The progress overload passes current and total straight to createProgressNotification
     * without checking them, so their range and meaning are left to that method.
     */
    public static Notification getNotice(Context context, int iconId, Intent onClickIntent,
            Intent onDeleteIntent, String contentTitle,
            String noticeMessage, long current, long total) {
        return NotificationCreator.createProgressNotification(context, iconId, onClickIntent, onDeleteIntent, contentTitle, noticeMessage, current, total);
    }
}
