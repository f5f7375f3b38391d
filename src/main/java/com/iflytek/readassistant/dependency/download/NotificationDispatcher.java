/*
 * Passes every argument unchanged to NotificationCreator, both for plain notifications and for
 * progress notifications.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 *
 * @description 通知栏构建器分发器
 *
 */
public class NotificationDispatcher {

	public static Notification createNotification(Context context, int smallIconId, Intent intent,
			Intent deleteIntent, String title, String text) {
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return NotificationCreator.createNotification(context, smallIconId, intent, deleteIntent, title, text);
		} else {
			return NotificationCreator.createNotification(context, smallIconId, intent, deleteIntent, title, text);
		}
	}

	public static Notification createProgressNotification(Context context, int smallIconId, Intent intent,
			Intent deleteIntent, String title, String text, long progress, long total) {
		// progress and total are passed through as given; NotificationCreator computes the
		// percentage.
		return NotificationCreator.createProgressNotification(context, smallIconId, intent, deleteIntent, title, text,
				progress, total);
	}
	
	
}
