/*
 * IntentService that handles notification intents one at a time on its worker thread, choosing by
 * the EXTRA_NOTIFICATION_ACTION code. Code 1 posts the stored item with two button intents and
 * code 2 cancels it. Codes 3 and 4 come from those buttons and post a click or clear event on the
 * PUSH event bus for the app layer. Items are fetched from NotificationDataManager by the
 * EXTRA_NOTIFICATION_ITEM_ID id, and the buttons point back at this service, so a tap arrives as a
 * new intent.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.notification.a.NotificationItem;
import com.iflytek.readassistant.dependency.notification.b.EventNotificationAction;
import com.iflytek.ys.core.notification.NotificationCreator;
import com.iflytek.ys.core.log.SdkLog;

public class NotificationService extends IntentService {
    private static final String TAG = "NotificationService";

    private static final int ACTION_HIDE = 0;
    private static final int ACTION_SHOW = 1;

    private NotificationManager notificationManager;

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once each time the service is created, before any intent is handled.
        NotificationCreator.createLowPriorityNotification(getApplicationContext(), this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SdkLog.debug(TAG, "onHandleIntent() intent = " + intent);

        if (intent == null) {
            SdkLog.debug(TAG, "onHandleIntent()| intent is null");
            return;
        }

        // Missing extras default to -1; an action of -1 falls to default and does nothing.
        int action = intent.getIntExtra("EXTRA_NOTIFICATION_ACTION", -1);
        int notifyId = intent.getIntExtra("EXTRA_NOTIFICATION_ITEM_ID", -1);
        NotificationItem item = NotificationDataManager.getInstance().getData(notifyId);
        // Only intents built by buildPendingIntent carry this extra; intents from
        // NotificationBarHelper leave it null.
        String identifier = intent.getStringExtra("EXTRA_IDENTIFIER");

        switch (action) {
            case ACTION_SHOW:// 通知栏显示
                if (item == null) {
                    SdkLog.debug(TAG, "onHandleIntent()| notification item is null");
                    return;
                }
                addNotification(item);
                break;
            case 2:// 通知栏删除
                if (item == null) {
                    SdkLog.debug(TAG, "onHandleIntent()| notification item is null");
                    return;
                }
                removeNotification(item);
                break;
            case 3:// 通知栏按钮1的响应事件，响应事件在 APP 层执行
                EventNotificationAction data = new EventNotificationAction();
                data.action = EventNotificationAction.ACTION_CLICK;
                data.businessDataIdentifier = identifier;
                // The item is dropped from the store once a button is used; the event is still
                // posted when the item is gone, carrying only the identifier.
                if (item != null) {
                    NotificationDataManager.getInstance().removeData(item.id);
                    data.businessData = item.businessData;
                }
                EventBusManager.getEventBus(EventBusType.PUSH).post(data);
                break;
            case 4:// 通知栏按钮2的响应事件，响应事件在 APP 层执行
                EventNotificationAction data2 = new EventNotificationAction();
                data2.action = EventNotificationAction.ACTION_CLEAR;
                data2.businessDataIdentifier = identifier;
                if (item != null) {
                    NotificationDataManager.getInstance().removeData(item.id);
                    data2.businessData = item.businessData;
                }
                EventBusManager.getEventBus(EventBusType.PUSH).post(data2);
                break;
            default:
                break;
        }
    }

    private void removeNotification(NotificationItem item) {
        initNotificationManager();
        try {
            notificationManager.cancel(item.id);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "removeNotication() error happened", e);
        }
    }

    private void addNotification(NotificationItem item) {
        initNotificationManager();
        try {
            // Cancelling first means a repost under the same id replaces what was shown instead of
            // updating it in place.
            notificationManager.cancel(item.id);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "addNotification() error happened", e);
        }

        try {
            // 通知栏按钮一、按钮二
            PendingIntent actionOneIntent = buildPendingIntent(3,
                    item.id, item.businessDataIdentifier, 0);
            PendingIntent actionTwoIntent = buildPendingIntent(4,
                    item.id, item.businessDataIdentifier, 1);

            // 构建通知
            Notification notification = item.buildNotification(this, actionOneIntent, actionTwoIntent);

            notificationManager.notify(item.id, notification);

            // The ring plays only for items that ask for it while the ringer is in normal mode;
            // any failure in building, posting or ringing is logged.
            if (item.isRing && IflyHelper.isRingerNormal(this)) {
                IflyHelper.playNoticeRing(this, item.ringPath);
            }

        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "addNotification() error happened", e);
        }
    }

    /**
     * 创建通知栏按钮的响应 PendingIntent，request code 为 id + flag
     */
    private PendingIntent buildPendingIntent(int action, int id, String identifier, int flag) {
        Intent actionIntent1 = new Intent(this, NotificationService.class);
        // The action string includes the code, which makes intents for the two buttons distinct to
        // the system.
        actionIntent1.setAction(NotificationService.class.getName() + "." + action);
        actionIntent1.putExtra("EXTRA_NOTIFICATION_ACTION", action);
        actionIntent1.putExtra("EXTRA_NOTIFICATION_ITEM_ID", id);
        actionIntent1.putExtra("EXTRA_IDENTIFIER", identifier);
        // FLAG_CANCEL_CURRENT drops an earlier PendingIntent with the same request code, so the
        // new extras take effect.
        return PendingIntent.getService(this, id + flag, actionIntent1,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void initNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
