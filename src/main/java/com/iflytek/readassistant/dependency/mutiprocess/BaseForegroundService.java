/*
 * Base for services that promote themselves to the foreground. startForegroundCompat looks up
 * startForeground by reflection on the given class and posts a notification that has only a small
 * icon, under notificationId and a fixed channel id. stopForegroundCompat looks up and invokes
 * stopForeground(true) to leave the foreground and remove that notification. Reflection failures
 * are logged with the subclass tag and swallowed, so callers never see an exception.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Notification;
import android.app.Service;
import android.support.v4.app.NotificationCompat;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Method;

abstract class BaseForegroundService extends Service {

    // 通知栏 id
    protected static final int notificationId = 999999;

    private static final Class<?>[] START_FOREGROUND_SIGNATURE = {int.class, Notification.class};
    private static final Class<?>[] STOP_FOREGROUND_SIGNATURE = {boolean.class};

    private Method startForegroundMethod;
    private Method stopForegroundMethod;

    /**
     * The argument arrays are reused on every call, and their order matches the signature arrays
     * above.
     */
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];

    /**
     * 通过反射调用 startForeground，将 Service 提升为前台服务并展示通知栏
     */
    protected void startForegroundCompat(Class serviceClass) {
        try {
            // The lookup runs again on every call; getMethod also finds the public method that the
            // class inherits from Service.
            startForegroundMethod = serviceClass.getMethod(
                    "startForeground",
                    START_FOREGROUND_SIGNATURE);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(getTag(), "", e.fillInStackTrace());
            startForegroundMethod = null;
        }

        /* 定义通知内容，渠道 id 为 xfyousheng */
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "xfyousheng")
                .setSmallIcon(R.drawable.ra_ic_app_logo)
                .build();

        // If the lookup failed, the notification is built but never posted and the service stays
        // in the background.
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = notificationId;
            startForegroundArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (Exception e) {
                SdkLog.errorWithThrowable(getTag(), "", e.fillInStackTrace());
            }
        }

    }

    /**
     * 封装 stopForeground
     */
    protected void stopForegroundCompat(Class serviceClass) {
        // The method is cached after the first successful lookup; if it cannot be found, the
        // invoke on null throws and is logged like any other failure.
        try {
            /* 若该方法还没有找到 */
            if (stopForegroundMethod == null) {
                stopForegroundMethod = serviceClass.getMethod(
                        "stopForeground",
                        STOP_FOREGROUND_SIGNATURE);
            }

            // true asks the system to remove the foreground notification along with the foreground
            // state.
            stopForegroundArgs[0] = true;
            stopForegroundMethod.invoke(this, stopForegroundArgs);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(getTag(), "", e.fillInStackTrace());
        }
    }

    protected abstract String getTag();

}
