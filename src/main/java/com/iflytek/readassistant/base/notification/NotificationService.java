/*
 * Does notification work on an IntentService worker thread. Each intent carries an action code, an
 * item id and an identifier string, and the item is looked up by id in NotificationItemRegistry.
 * Adding cancels any notification with the same id, then posts a fresh one. Its click and
 * swipe-away PendingIntents, built by createPendingIntent, route back into this service. Those
 * later intents remove the item from the registry and post a NotificationEvent on the notification
 * event bus. The NotificationManager is fetched on first use and then kept.
 */
package com.iflytek.readassistant.base.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.common.lib.utils.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.base.notification.item.NotificationItem;
import com.iflytek.readassistant.base.notification.event.NotificationEvent;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventBusKeys;

/**
 * 通知service
 */
public class NotificationService extends IntentService {
    /**
	 * log标签
	 */
	private static final String TAG = "NotificationService";
	
	/**
	 * Intent extra keys: createPendingIntent writes them and onHandleIntent reads them back.
	 */
	private static final String EXTRA_NOTIFICATION_ACTION = "EXTRA_NOTIFICATION_ACTION";
    private static final String EXTRA_NOTIFICATION_ITEM_ID = "EXTRA_NOTIFICATION_ITEM_ID";
    private static final String EXTRA_IDENTIFIER = "EXTRA_IDENTIFIER";
    
    /**
     * Action codes carried in EXTRA_NOTIFICATION_ACTION. Any other value, including the default
     * -1, matches no case, so the intent is ignored.
     */
    private static final int ACTION_ADD_NOTIFICATION = 1;
    private static final int ACTION_REMOVE_NOTIFICATION = 2;
	private static final int ACTION_CLICKED_NOTIFICATION = 3;
	private static final int ACTION_DELETE_NOTIFICATION = 4;
	
	/**
	 * Set by ensureNotificationManager, which each case that uses this field calls first.
	 */
	private NotificationManager notificationManager;
	
	public NotificationService() {
	    super(TAG);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no binding, so the service is driven only through started intents.
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	    Logger.d(TAG, "onHandleIntent() intent = " + intent);
	    if (intent == null) {
	        Logger.d(TAG, "onHandleIntent()| intent is null");
	        return;
	    }

	    int action = intent.getIntExtra(EXTRA_NOTIFICATION_ACTION, -1);
	    // The extra defaults to -1 when absent. A missing or unknown id can leave item null, so
	    // each case checks item before using it.
	    int itemId = intent.getIntExtra(EXTRA_NOTIFICATION_ITEM_ID, -1);
	    NotificationItem item = NotificationItemRegistry.getInstance().get(itemId);
	    String identifier = intent.getStringExtra(EXTRA_IDENTIFIER);

	    switch (action) {
	    
        case ACTION_ADD_NOTIFICATION:
            if (item == null) {
                Logger.d(TAG, "onHandleIntent()| notification item is null");
                break;
            }
            ensureNotificationManager();
            
            try {
                // Cancelling first means re-adding an item with the same id replaces the old
                // notification. A failure here is only logged, and the add still goes ahead.
                notificationManager.cancel(item.id);
            } catch (Exception e) {
                Logger.e(TAG, "addNotification() error happened", e);
            }
            
            try {
                // Offsets 0 and 1 give the click and delete PendingIntents of one item different
                // request codes.
                PendingIntent clickIntent = createPendingIntent(ACTION_CLICKED_NOTIFICATION,
                        item.id, item.identifier, 0);
                PendingIntent deleteIntent = createPendingIntent(ACTION_DELETE_NOTIFICATION,
                        item.id, item.identifier, 1);
                notificationManager.notify(item.id, item.build(ReadAssistantApp.getAppContext(), clickIntent, deleteIntent));
                
                // The tip appears only when the item asks for one and StringUtils.canShowTip
                // allows it for this context.
                if (item.showTip && StringUtils.canShowTip(this)) {
                    StringUtils.showTip(this, item.tipText);
                }
            } catch (Exception e) {
                Logger.e(TAG, "addNotification() error happened", e);
            }
            
            break;
            
        case ACTION_REMOVE_NOTIFICATION:
            if (item == null) {
                Logger.d(TAG, "onHandleIntent()| notification item is null");
                break;
            }
            ensureNotificationManager();
            
            try {
                notificationManager.cancel(item.id);
            } catch (Exception e) {
                Logger.e(TAG, "removeNotication() error happened", e);
            }
            
            break;
	    
		case ACTION_CLICKED_NOTIFICATION: {
		    NotificationEvent event = new NotificationEvent();
	        // Type 1 marks a click and type 2, below, a swipe-away. The identifier comes from the
	        // intent extra, so it is set even when the item is no longer in the registry.
	        event.type = 1; // 点击
	        event.identifier = identifier;
	        if (item != null) {
	            // 通知已点击，从缓存中移除
	            NotificationItemRegistry.getInstance().remove(item.id);
	            event.extra = item.extra;
	        }
		    
		    // Posted even when item is null, in which case extra is left unset.
		    EventBusManager.getEventBus(EventBusKeys.NOTIFICATION).post(event);
		    break;
		}
		
		case ACTION_DELETE_NOTIFICATION: {
		    NotificationEvent event = new NotificationEvent();
            event.type = 2; // 删除
            event.identifier = identifier;
            if (item != null) {
                // 通知已删除，从缓存中移除
                NotificationItemRegistry.getInstance().remove(item.id);
                event.extra = item.extra;
            }
            
            EventBusManager.getEventBus(EventBusKeys.NOTIFICATION).post(event);
		    break;
		}
		
	    }
	}
	

    private static PendingIntent createPendingIntent(int action, int notificationId, String identifier, int requestCodeOffset) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, NotificationService.class);
        // the action keeps click and delete intents apart even when their request codes coincide
        intent.setAction(NotificationService.class.getName() + "." + action);
        intent.putExtra(EXTRA_NOTIFICATION_ACTION, action);
        intent.putExtra(EXTRA_NOTIFICATION_ITEM_ID, notificationId);
        intent.putExtra(EXTRA_IDENTIFIER, identifier);

        // create PendingIntent with different request code for multi use
        int requestCode = notificationId + requestCodeOffset;
        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent, so the new extras replace
        // stale ones instead of being reused.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
	
	/**
	 * Looks up the system service once and keeps it for later intents handled by this instance.
	 */
	private void ensureNotificationManager() {
	    if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
	}
	
}
