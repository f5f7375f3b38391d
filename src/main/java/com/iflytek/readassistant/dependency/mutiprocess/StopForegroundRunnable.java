/*
 * Takes BackgroundInnerService out of the foreground, cancels the notification posted under
 * BaseForegroundService.notificationId, then stops the service; as a Runnable this sequence can be
 * posted to run later.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.NotificationManager;
import android.content.Context;

class StopForegroundRunnable implements Runnable {

    final BackgroundInnerService context;

    StopForegroundRunnable(BackgroundInnerService context) {
        this.context = context;
    }

    @Override
    public void run() {
        /* 清除 Service 前台化显示的通知栏 */
        context.stopForeground(true);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(BaseForegroundService.notificationId);

        context.stopSelf();
    }
}
