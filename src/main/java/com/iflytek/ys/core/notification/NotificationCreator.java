/*
 * Puts a given service into the foreground with a minimal notification. It does this only when
 * ActivityStack reports the app is not in the foreground and the device runs Android 8.0 (API 26)
 * or later; in every other case it does nothing.
 */
package com.iflytek.ys.core.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

public class NotificationCreator {

    private static final String TAG = "NotificationCreator";

    /**
     * 应用不在前台且系统为8.0及以上时，创建低优先级的Notification并将服务置为前台服务
     */
    public static void createLowPriorityNotification(final Context context, final Service service) {
        if (!ActivityStack.getInstance().isForeground()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                SdkLog.debug(TAG, "App not Foreground and beyond 8.0  createLowPriorityNotification");
                Notification notification = null;
                try {
                    // The builder is bound to CHANNEL_ID. The notification is auto-cancel and not
                    // ongoing, and is tagged as a service notification.
                    notification = new NotificationCompat.Builder(context, NotificationConstants.CHANNEL_ID)
                            .setAutoCancel(true)
                            .setCategory(NotificationCompat.CATEGORY_SERVICE)
                            .setOngoing(false)
                            .setPriority(3).build();
                    // The id is TAG.hashCode(), a fixed value, so repeated calls reuse one id and
                    // replace the same foreground notification instead of adding new ones.
                    service.startForeground(TAG.hashCode(), notification);
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(TAG, "createLowPriorityNotification Exception = ", e);
                }
            }
        }
    }
}
