/*
 * Schedules an exact alarm through AlarmManager.setExactAndAllowWhileIdle, which can fire while
 * the device is idle; nothing happens when the manager or the intent is null.
 */
package com.iflytek.driptts.core;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;

import com.iflytek.ys.core.log.SdkLog;

@TargetApi(23)
final class AlarmSdk23 {


    public static void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent pendingIntent) {
        if (alarmManager != null && pendingIntent != null) {
            SdkLog.debug("AlarmSdk23", "isAlarmClockMethodExist");
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, pendingIntent);
        }

    }

}
