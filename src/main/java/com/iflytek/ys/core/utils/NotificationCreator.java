/*
 * Puts the given service into the foreground with a notification on the channel id from
 * NotificationConstant. It does this only when the app is not in the foreground and the OS version
 * code is 26 or higher, and otherwise does nothing.
 */
package com.iflytek.ys.core.utils;

import android.app.Service;
import android.content.Context;

import androidx.core.app.p;

import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnvironment;

public class NotificationCreator {

    private static final String TAG = "NotificationCreator";

    public static void createLowPriorityNotification(Context ctx, Service service) {
        if (!ActivityStack.getInstance().isAppForeground() && IflyEnvironment.getOSVersionCode() >= 26) {
            Logging.d(TAG, "App not Foreground and beyond 8.0  createLowPriorityNotification");
            try {
                // p.g is the notification builder as shipped in the app's androidx build
                p.g builder = new p.g(ctx, NotificationConstant.NOTIFICATION_CHANNEL_ID)
                        .b(true)
                        .b("service")
                        .g(false)
                        .f(3);
                service.startForeground(-972322655, builder.a());
            } catch (Exception e) {
                // The exception is only logged and not rethrown, so the caller never sees a failed
                // startForeground.
                Logging.d(TAG, "createLowPriorityNotification Exception = ", e);
            }
        }
    }
}
