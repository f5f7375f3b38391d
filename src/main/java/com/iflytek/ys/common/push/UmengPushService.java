/*
 * Implements PushService on top of the Umeng PushAgent. The constructor restores the push on/off
 * flag from FlySettings, defaulting to true, and builds the tag and alias managers around the same
 * agent. init installs a MessageHandler and a ClickHandler that turn each UMessage into a
 * PushMessage for the caller's NotificationHandler. Notifications are built or shown only while
 * the flag is set. startPush sets the flag once the agent reports success, stopPush clears it at
 * once, and both persist it.
 */
package com.iflytek.ys.common.push;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class UmengPushService implements PushService {

    private static final String TAG = "UmengPushWrapperImpl";

    private static final String PUSH_FLAG_KEY = "KEY_PUSH_FLAG";

    /**
     * 友盟推送代理
     */
    private PushAgent agent;

    /**
     * 推送配置数据（主要是推送开关）
     */
    KeyValueStore settings;

    /**
     * tag管理器
     */
    private PushTagManager tagManager;

    /**
     * 别名管理器
     */
    private TagOperations aliasManager;

    /**
     * 注册标识
     */
    private String channelId;

    /**
     * 推送开关, 默认推送打开
     */
    volatile boolean pushEnabled = true;

    private MessageHandler messageHandler;
    private ClickHandler clickHandler;

    UmengPushService(Context context) {
        agent = PushAgent.getInstance(context);

        settings = FlySettings.getSettings();
        if (settings != null) {
            pushEnabled = settings.getBoolean(PUSH_FLAG_KEY, true);
        }

        tagManager = new UmengTagManager(agent);
        aliasManager = new UmengAliasManager(agent);
    }

    @Override
    public void register(RegisterCallback callback) {
        SdkLog.debug(TAG, "registPush");

        try {
            if (agent != null) {
                // The outcome arrives later through RegisterCallbackAdapter.
                agent.register(new RegisterCallbackAdapter(callback));
            } else {
                // If there is no agent, or if register throws, the caller gets onFailure with a
                // null code and message.
                if (callback != null) {
                    callback.onFailure(null, null);
                }
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
            if (callback != null) {
                callback.onFailure(null, null);
            }
        }
    }


    @Override
    public void setParams(String channelId) {
        SdkLog.debug(TAG, "setParams push channelId = " + channelId);

        try {
            if (agent != null) {
                TextUtils.isEmpty(channelId);

                agent.setDisplayNotificationNumber(0);
                agent.setNoDisturbMode(0, 0, 0, 0);
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
    }

    @Override
    public void init(NotificationHandler handler) {
        SdkLog.debug(TAG, "init push");

        try {
            if (agent != null) {
                // Each handler is installed only once, so a later init keeps the first
                // NotificationHandler.
                initMessageHandler(handler);
                initClickHandler(handler);
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
    }


    @Override
    public void reportAppStart() {
        SdkLog.debug(TAG, "onAppStatistics");

        try {
            if (agent != null) {
                agent.onAppStart();
            }
        } catch (Exception e){
            SdkLog.debugWithThrowable(TAG, "onAppStatistics()", e);
        }
    }

    @Override
    public void startPush() {
        SdkLog.debug(TAG, "startPush");

        try {
            if (agent != null) {
                // The flag is not set here; StartPushCallback sets it only when the agent reports
                // success.
                agent.enable(new StartPushCallback(this));
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
    }

    @Override
    public void stopPush() {
        SdkLog.debug(TAG, "stopPush");

        // This makes no call to the agent. It clears and saves the flag, so notification messages
        // are dropped and getNotification returns null from then on.
        pushEnabled = false;

        if (settings != null) {
            settings.putBoolean(PUSH_FLAG_KEY, pushEnabled);
        }
    }

    @Override
    public boolean isPushEnabled() {
        return pushEnabled;
    }

    @Override
    public void setLogEnabled(boolean logEnabled) {
        PushAgent agent = UmengPushService.this.agent;
        PushLogger.setEnabled(logEnabled);
    }

    @Override
    public String getRegisterId() {
        return channelId;
    }

    private synchronized void setChannelId(String id) {
        channelId = id;
    }

    private void initMessageHandler(NotificationHandler handler) {
        if (messageHandler == null) {
            messageHandler = new MessageHandler(handler);

            if (agent != null) {
                agent.setMessageHandler(messageHandler);
            }
        } else {
            SdkLog.info(TAG, "initMessageHandler already inited");
        }
    }

    private void initClickHandler(NotificationHandler handler) {
        if (clickHandler == null) {
            clickHandler = new ClickHandler(handler);

            if (agent != null) {
                agent.setNotificationClickHandler(clickHandler);
            }
        } else {
            SdkLog.info(TAG, "initNotificationClickHandler already inited");
        }
    }

    @Override
    public PushTagManager getTagManager() {
        return tagManager;
    }

    @Override
    public TagOperations getAliasManager() {
        return aliasManager;
    }

    /**
     * Stores the device token on success so getRegisterId can return it, then passes the Umeng
     * result on to the caller's RegisterCallback.
     */
    private class RegisterCallbackAdapter implements IUmengRegisterCallback {
        private RegisterCallback callback;

        public RegisterCallbackAdapter(RegisterCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String deviceToken) {
            SdkLog.debug(TAG, "onRegistered registerId = " + deviceToken);

            // The token is written to the push log only when it is non-empty, but it is stored and
            // forwarded either way.
            if (!TextUtils.isEmpty(deviceToken)) {
                PushLogger.write("registerId = " + deviceToken);
            }

            setChannelId(deviceToken);

            if (callback != null) {
                callback.onSuccess(deviceToken);
            }
        }

        @Override
        public void onFailure(String error, String s1) {
            SdkLog.debug(TAG, "onFailure error = " + error);
            if (callback != null) {
                callback.onFailure(error, s1);
            }
        }
    }

    private class MessageHandler extends UmengMessageHandler {

        private NotificationHandler handler;

        public MessageHandler(NotificationHandler handler) {
            this.handler = handler;
        }

        @Override
        public Notification getNotification(Context context, UMessage message) {
            if (message != null) {
                SdkLog.debug(TAG, "UmengMessageHandler getNotification umessage = " + message.getRaw().toString());
            }

            Notification n = null;
            SdkLog.debug(TAG, "getNotification push flag = " + pushEnabled);
            // Returns null when push is off or when there is no handler or message; otherwise it
            // returns whatever buildNotification produces.
            if (pushEnabled) {
                if (handler != null && message != null) {
                    PushMessage pushMessage = new PushMessage(message);

                    n = handler.buildNotification(pushMessage);
                }
            }
            SdkLog.debug(TAG, "getNotification() notification is " + n);
            return n;
        }

        @Override
        public void dealWithNotificationMessage(Context context, UMessage message) {
            SdkLog.debug(TAG, "dealWithNotificationMessage()");
            // Only while push is enabled and shouldDisplay returns true does the message go on to
            // the default handling. Otherwise it is dropped.
            boolean shouldDisplay = pushEnabled && handler.shouldDisplay(new PushMessage(message));
            if (shouldDisplay) {
                super.dealWithNotificationMessage(context, message);
            }
        }

        @Override
        public void dealWithCustomMessage(Context context, UMessage message) {
            SdkLog.debug(TAG, "dealWithCustomMessage()");
            // Custom messages reach the handler whether or not push is enabled.
            handler.onCustomMessage(new PushMessage(message));
        }

        @Override
        public void handleMessage(Context context, UMessage message) {
            SdkLog.debug(TAG, "handleMessage()");
            super.handleMessage(context, message);
        }
    }

    private class ClickHandler extends UmengNotificationClickHandler {

        private NotificationHandler handler;

        public ClickHandler(NotificationHandler handler) {
            this.handler = handler;
        }

        /**
         * Only clicks on notifications with a custom action reach the handler, as a PushMessage
         * passed to onClick; a null message or handler is ignored.
         */
        @Override
        public void dealWithCustomAction(Context context, UMessage umessage) {
            if (umessage != null) {
                SdkLog.debug(TAG, "NoticitionClickHandler dealWithCustomAction umessage = " +
                        umessage.getRaw().toString());
            }

            if (handler != null && umessage != null) {
                PushMessage message = new PushMessage(umessage);

                if (handler != null) {
                    handler.onClick(message);
                }
            }
        }
    }
}
