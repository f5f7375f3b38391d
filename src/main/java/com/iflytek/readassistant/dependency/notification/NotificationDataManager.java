/*
 * Process-wide store of NotificationItems keyed by their int id. NotificationBarHelper puts items
 * in, and NotificationService reads them and removes them after a button action. Putting an item
 * with an id already stored replaces the earlier one, and null items are ignored.
 */
package com.iflytek.readassistant.dependency.notification;

import android.util.SparseArray;

import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.ys.core.log.SdkLog;

public class NotificationDataManager {

    private static final String TAG = "NotificationDataManager";

    private static volatile NotificationDataManager instance = null;

    private SparseArray<NotificationItem> items = new SparseArray<NotificationItem>();

    private NotificationDataManager() {
    }

    public static NotificationDataManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (NotificationDataManager.class) {
                if (instance == null) {
                    instance = new NotificationDataManager();
                }
            }
        }
        return instance;
    }

    public void putData(NotificationItem item) {
        SdkLog.debug(TAG, "putData()| item= " + item);
        if (item == null) {
            return;
        }
        items.put(item.id, item);
    }

    /**
     * 获取推送的 Item
     */
    public NotificationItem getData(int notifyId) {
        // Returns null when no item is stored under the id, e.g. for the -1 that
        // NotificationService uses when the extra is absent.
        NotificationItem item = items.get(notifyId);
        SdkLog.debug(TAG, "getData()| id= " + notifyId + " " + this + " result= " + item);
        return item;
    }

    /**
     * 移除该 id 对应的 data
     */
    public void removeData(int id) {
        SdkLog.debug(TAG, "remove()| id= " + id);
        items.remove(id);
    }
}
