/*
 * Entry point for showing and removing notifications. Each call stores a NotificationItem in
 * NotificationDataManager under its id, then starts NotificationService with an action code and
 * that id, and the service reads the item back from the manager. Only the id travels in the
 * intent, so the service must run in the caller's process for the lookup to find the item.
 */
package com.iflytek.readassistant.dependency.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

public class NotificationBarHelper {

    private static final String TAG = "NotificationBarHelper";

    /**
     * 添加通知栏。
     * @return 始终返回 true
     */
    public static final boolean showNotification(Context context, int notificationId, String title, String content, Object businessData, String identifier) {
        SdkLog.info(TAG, " title=" + title);

        NotificationItem item = new NotificationItem();
        item.id = notificationId;
        item.largeIconId = R.drawable.ra_ic_app_logo;
        item.smallIconId = R.drawable.ra_ic_state_notification_small;
        item.title = title;
        item.content = content;
        item.businessData = businessData;
        item.businessDataIdentifier = identifier;

        // 1：显示通知栏
        startNotificationService(context, 1, item);

        return true;
    }

    /**
     * 通知栏删除
     */
    public static final boolean removeNotification(Context context, int notificationId){
        // Only the id is set, which is all NotificationService needs to cancel; this bare item
        // replaces any stored item with the same id.
        NotificationItem item = new NotificationItem();
        item.id = notificationId;

        // 2：删除通知栏
        startNotificationService(context, 2, item);

        return true;
    }

    /**
     * 启动操作通知栏操作service，添加和删除通知栏。
     */
    private static void startNotificationService(Context context, int action, NotificationItem item) {
        SdkLog.info(TAG, " startService");
        // Any failure, including a refused start, is only logged, which is why the public methods
        // return true regardless.
        try {
            // The item is stored before the intent is sent, so it is already there when
            // NotificationService handles the id.
            NotificationDataManager.getInstance().putData(item);
            Intent intent = new Intent(context, NotificationService.class);
            // 1 and 2 match the show and delete cases in NotificationService.onHandleIntent.
            intent.putExtra("EXTRA_NOTIFICATION_ACTION", action);
            intent.putExtra("EXTRA_NOTIFICATION_ITEM_ID", item.id);

            // 应用在后台且系统为 8.0 及以上时使用 startForegroundService 拉起，否则使用 startService 拉起
            if (ActivityStack.getInstance().isForeground() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                SdkLog.debug(TAG, "app is not foreground and " +
                        "beyond 8.0 ,startForegroundService NotificationService");
                context.startForegroundService(intent);
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "startService()| error happened", e);
        }
    }
}
