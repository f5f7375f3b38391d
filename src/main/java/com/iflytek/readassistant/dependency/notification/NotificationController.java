/*
 * Posts and cancels Android notifications and gives each (service identifier, id) pair a stable,
 * distinct system notification id. Both post methods and cancelNotification get that id from
 * generateId, which stores it in a shared map, and cancelling removes the pair's entry again. A
 * single instance is created by newInstance, and getInstance returns null until newInstance has
 * run once.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通知栏的统一控制类
 */
public class NotificationController {
    private static final String TAG = NotificationController.class.getSimpleName();
    /**
     * Assigned only in newInstance, so later calls return the first instance and ignore the
     * context they pass.
     */
    private static NotificationController mInstance;

    private Context mContext;
    private NotificationManager mNotificationManager;
    private Random mRandom;
    /**
     * Key is the identifier string joined with the decimal id, for example "music" and 12 give
     * "music12". Value is the id handed to NotificationManager, and generateId keeps values
     * distinct.
     */
    private ConcurrentHashMap<String, Integer> mNotificationMap;

    private NotificationController(Context context) {
        mContext = context.getApplicationContext();
        mRandom = new Random();
        mNotificationMap = new ConcurrentHashMap<String, Integer>();
        // The service comes from the caller's context, while mContext holds the application
        // context used to build notifications.
        mNotificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    public static NotificationController newInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotificationController(context);
        }
        return mInstance;
    }

    public static NotificationController getInstance() {
        return mInstance;
    }

    /**
     * 生成通知ID。ID的键由服务标识+id构成
     *
     * @param serviceIdentifier 服务标识，各服务的标识应保证不同
     * @param id                在各服务中保证不同的ID
     * @return
     */
    private int generateId(String serviceIdentifier, long id) {
        int result = 0;

        String key = serviceIdentifier + id;
        Integer value = mNotificationMap.get(key);
        if (value == null) {
            // The cast keeps the low 32 bits of the id. If that number is already mapped to
            // another key, the loop draws random ints until it finds an unused one. For example,
            // id 7 stays 7 unless some other pair already holds 7.
            result = (int) id;
            // containsValue scans every entry, so the cost grows with the number of live
            // notifications.
            while (mNotificationMap.containsValue(result)) {
                result = mRandom.nextInt();
            }
            mNotificationMap.put(key, result);
        } else {
            // A known pair reuses its stored id, so posting again updates the same notification
            // instead of adding one.
            result = value;
        }
        return result;
    }

    /**
     * 通知取消后调用此方法移除此对应的id，通知取消时调用
     *
     * @param id
     */
    public void removeNotificationId(String serviceIdentifier, long id) {
        String key = serviceIdentifier + id;
        mNotificationMap.remove(key);
    }

    /**
     * 移除所有通知id
     */
    public void removeAllNotificationId() {
        mNotificationMap.clear();
    }

    /**
     * 展示通知
     *
     * @param serviceIdentifier 服务标识，各服务的标识应保持不同
     * @param notificatioItem   通知类
     */
    public void postNotification(String serviceIdentifier, NotificationItem notificatioItem) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        mNotificationManager.notify(generateId(serviceIdentifier, notificatioItem.id),
                notificatioItem.buildNotification(mContext, null, null));
    }

    /**
     * 展示通知
     *
     * @param serviceIdentifier 服务标识，各服务的标识应保持不同
     * @param id                notification的id
     * @param notification      通知栏实例
     */
    public void postNotification(String serviceIdentifier, long id, Notification notification) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postNotification");
        }
        mNotificationManager.notify(generateId(serviceIdentifier, id), notification);
    }

    /**
     * 取消通知栏显示
     *
     * @param serviceIdentifier 服务标识，各服务的标识应保持不同
     * @param id                各服务的标识应保持不同
     */
    public void cancelNotification(String serviceIdentifier, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelNotification id = " + id);
        }
        // 先取得已发出通知的id，再移除映射
        int notificationId = generateId(serviceIdentifier, id);
        removeNotificationId(serviceIdentifier, id);
        mNotificationManager.cancel(notificationId);
    }

    /**
     * 取消所有通知栏显示
     */
    public void cancelAllNotifications() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancelAllNotifications");
        }
        if (mNotificationMap != null && mNotificationMap.size() > 0) {
            Set<String> keySet = mNotificationMap.keySet();
            for (String key : keySet) {
                // Each mapped id is cancelled before the map is cleared on the next line.
                mNotificationManager.cancel(mNotificationMap.get(key));
            }
        }
        removeAllNotificationId();
    }
}
