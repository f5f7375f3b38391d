/*
 * Builds an Android Notification from a push message, and separately handles the action that
 * message carries.
 */
package com.iflytek.readassistant.biz.push.interfaces;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

public interface IUmNoticeShowHelper {

    public Notification buildNotification(PushMessage umpMessage);

    public void handleNotificationAction(PushMessage umpMessage);
}
