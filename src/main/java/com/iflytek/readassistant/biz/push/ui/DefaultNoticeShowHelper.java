/*
 * Shows a NoticeItem as a notification-bar entry and reacts when the user taps or dismisses it.
 * One lazily created instance subscribes to the PUSH event bus. Actions arrive either through the
 * NotificationCallback methods or as EventNotificationAction events, and both routes end in
 * handleContentClick or handleContentClear. Each handler takes the serialized data from the item
 * when one is given, parses it into a Umeng message to report the click or dismissal, and on click
 * also passes the custom field to ProtocolHandlerFactory as a URL.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.push.api.NoticeDisplayer;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notice2.NoticeItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.notification.NotificationBarHelper;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.dependency.notification.b.EventNotificationAction;
import com.iflytek.readassistant.dependency.notification.b.NotificationCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 默认消息展示实现
 */
public class DefaultNoticeShowHelper implements NoticeDisplayer, NotificationCallback {
    private static final String TAG = "DefaultNoticeShowHelper";

    /**
     * volatile is required for the double-checked locking in getInstance, so that other threads
     * see a fully constructed instance.
     */
    private static volatile DefaultNoticeShowHelper instance;

    /**
     * 构造器私有，注册订阅 {@link #onEventMainThread} 回调
     */
    private DefaultNoticeShowHelper() {
        // Registration happens only here, once, for the single instance. After unregister, events
        // stop arriving, but getInstance still returns the same object.
        EventBusManager.register(this, new EventBusType[]{ EventBusType.PUSH });
    }

    public static DefaultNoticeShowHelper getInstance() {
        if (instance == null) {
            synchronized (DefaultNoticeShowHelper.class) {
                if (instance == null) {
                    instance = new DefaultNoticeShowHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean show(NoticeItem noticeItem) {
        SdkLog.info(TAG, "show item=" + noticeItem);
        // The item goes to the notification bar both as the data object and, through
        // getSerializedData, as the identifier string. The boolean from NotificationBarHelper is
        // returned as the success flag.
        return NotificationBarHelper.showNotification(ReadAssistantApp.getAppContext()
                , NotificationUtils.createId((String) null)
                , noticeItem.getTitle()
                , noticeItem.getContent()
                , noticeItem
                , noticeItem.getSerializedData()
        );
    }

    @Override
    public void onActionPerformed(Object data, String identifier) {
        // The cast requires data to be a NoticeItem or null; any other type throws
        // ClassCastException.
        handleContentClick((NoticeItem) data, identifier);
    }

    @Override
    public void onActionCancelled(Object data, String identifier) {
        handleContentClear((NoticeItem) data, identifier);
    }

    /**
     * 通知点击回调
     *
     * @param noticeItem           通知点击时 {@link EventNotificationAction#businessData} 对象
     * @param businessDataIdentify 通知点击时 {@link EventNotificationAction#businessDataIdentifier} 字符串
     */
    public void handleContentClick(NoticeItem noticeItem, String businessDataIdentify) {
        SdkLog.debug(TAG, "onContentClick()| data= " + noticeItem + " identifier= " + businessDataIdentify);

        // A non-null item replaces the identifier passed in, even when the item's serialized data
        // is null or empty; in that case nothing is tracked and no action runs.
        if (noticeItem != null) {
            businessDataIdentify = noticeItem.getSerializedData();
        }

        if (!TextUtils.isEmpty(businessDataIdentify)) {
            UMessage umMessage = PushHelper.parseMessage(businessDataIdentify);
            // If the string does not parse as a Umeng message, click tracking is skipped but the
            // custom action is still handled.
            if (umMessage != null) {
                UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgClick(umMessage);

                SdkLog.debug(TAG, "onContentClick() umeng message click tracked");
            }

            String custom = PushHelper.parseCustom(businessDataIdentify);
            ProtocolHandlerFactory.handleUrl(custom);
        }
    }

    /**
     * 通知消除回调
     *
     * @param noticeItem 通知消除时 {@link EventNotificationAction#businessData} 对象
     * @param businessDataIdentify 通知消除时 {@link EventNotificationAction#businessDataIdentifier} 字符串
     */
    public void handleContentClear(NoticeItem noticeItem, String businessDataIdentify) {
        SdkLog.debug(TAG, "onContentClear()| data= " + noticeItem + " identifier= " + businessDataIdentify);

        if (noticeItem != null) {
            businessDataIdentify = noticeItem.getSerializedData();
        }

        if (!TextUtils.isEmpty(businessDataIdentify)) {
            UMessage umMessage = PushHelper.parseMessage(businessDataIdentify);
            if (umMessage != null) {
                UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgDismissed(umMessage);

                SdkLog.debug(TAG, "onContentClear() umeng message ignore tracked");
            }
        }
    }

    public void onEventMainThread(EventNotificationAction event) {
        if (event == null) {
            return;
        }

        // An event carrying a NoticeItem is dispatched with that item. Any other event falls back
        // to its identifier string, and an exception on that path is logged and swallowed so it
        // does not reach the caller.
        if (event.businessData != null && event.businessData instanceof NoticeItem) {
            dispatchEvent(event, (NoticeItem) event.businessData, null);
            return;
        }

        try {
            dispatchEvent(event, null, event.businessDataIdentifier);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "parse identifier failed", e);
        }
    }

    /**
     * 分发消息回调
     *
     * @param event         回调事件
     * @param noticeItem       回调事件关联到的实体
     * @param businessDataIdentify 回调事件关联到的实体标识
     */
    private void dispatchEvent(EventNotificationAction event, NoticeItem noticeItem,
                               String businessDataIdentify) {
        // Code 1 goes to the click handler and code 2 to the clear handler; any other code does
        // nothing.
        switch (event.action) {
            case 1:
                handleContentClick(noticeItem, businessDataIdentify);
                break;
            case 2:
                handleContentClear(noticeItem, businessDataIdentify);
                break;
        }
    }

    /**
     * Removes only the PUSH registration made in the constructor; the singleton field is not
     * cleared.
     */
    public void unregister() {
        EventBusManager.unregister(this, EventBusType.PUSH);
    }

}
