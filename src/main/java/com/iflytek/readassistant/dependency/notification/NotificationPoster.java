/*
 * Posts and cancels notifications for business ids, mapping each business id plus item id to an
 * int notification id kept in a concurrent map. getNotificationId reuses a stored mapping, or else
 * starts from the item id and draws random values until none of the stored ids match. Posting and
 * later cancelling with the same pair therefore address the same notification. initialize must run
 * before getInstance returns anything but null.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper that posts, hides, and stores info about Notifications.
 */
public class NotificationPoster {
    private static final String TAG = "b";

    private static NotificationPoster instance;

    private Context context;
    private Random random;
    /**
     * Keys are the string concatenation of business id and item id, e.g. "push" and 42 give
     * "push42".
     */
    private ConcurrentHashMap<String, Integer> notificationIds;
    private NotificationManager notificationManager;

    private NotificationPoster(Context context) {
        this.context = context.getApplicationContext();

        random = new Random();

        // business ID + id -> notification ID
        notificationIds = new ConcurrentHashMap<String, Integer>();

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 初始化单例
     */
    public static NotificationPoster initialize(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new NotificationPoster(context);
        }
        return instance;
    }

    public static NotificationPoster getInstance() {
        return instance;
    }

    /* 生成 Notification Id，与已有 id 冲突时随机重新生成 */
    private int getNotificationId(String businessId, long id) {
        Integer nid = notificationIds.get(businessId + id);

        if (nid == null) {
            // The long id is narrowed to int as the first candidate, e.g. id 42 gives 42; if 42 is
            // already a stored value, random ints are drawn until one is free.
            int baseId = (int) id;
            while (notificationIds.containsValue(baseId)) {
                baseId = random.nextInt();
            }
            notificationIds.put(businessId + id, baseId);
            return baseId;
        } else {
            return nid.intValue();
        }
    }

    /**
     * 删除通知 id
     */
    public void removeNotificationId(String businessId, long id) {
        notificationIds.remove(businessId + id);
    }

    /**
     * 清除所有通知 id
     */
    public void clearNotificationIds() {
        notificationIds.clear();
    }

    public void postNotification(String businessId, NotificationItem item) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "postNotification");
        }

        // The notification is built without button intents.
        int nid = getNotificationId(businessId, item.id);
        notificationManager.notify(nid, item.buildNotification(context, null, null));
    }

    public void postNotificationWithId(String businessId, long nid, Notification notification) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "postNotification");
        }
        int id = getNotificationId(businessId, nid);
        notificationManager.notify(id, notification);
    }

    /**
     * 结束该 id 所示的 Notification
     */
    public void cancelNotification(String businessId, long id) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "cancelNotification id = " + id);
        }
        // For a pair with no mapping this creates one and removes it straight away, so the id
        // cancelled is the narrowed item id or its random replacement.
        int nid = getNotificationId(businessId, id);
        removeNotificationId(businessId, id);
        notificationManager.cancel(nid);
    }

    /**
     * 结束所有 Notification
     */
    public void cancelAllNotifications() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "cancelAllNotifications");
        }

        // Cancels every mapped id, then forgets them all; notifications posted directly through
        // NotificationManager are left alone.
        if (notificationIds != null && notificationIds.size() > 0) {
            Set<String> keyset = notificationIds.keySet();
            Iterator<String> it = keyset.iterator();
            while (it.hasNext()) {
                int id = notificationIds.get(it.next());
                notificationManager.cancel(id);
            }
        }

        clearNotificationIds();
    }

}
