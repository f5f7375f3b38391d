/*
 * Adapts the PushAgent SDK to IPush. The constructor gets the agent, restores the push on/off flag
 * saved under KEY_PUSH_FLAG in the "FLYSETTING" setting, and builds tag and alias managers on the
 * same agent. initPush installs a message handler and a click handler, each only once, and both
 * forward to the IPushCallback; registPush starts registration, whose callback stores the device
 * id. mPushCheckFlag is the shared on/off state: startPush sets it only after enable succeeds,
 * stopPush clears it at once, both save it, and the message handler checks it before showing
 * anything. Most entry points catch and log exceptions the agent throws.
 */
package com.iflytek.pushlib;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logger;
import com.iflytek.framework.base.settings.IflySetting;
import com.iflytek.framework.base.settings.SettingHelper;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class UmengPushWrapperImpl implements IPush {

    private static final String TAG = "UmengPushWrapperImpl";
    private ITagManager mTagManager;
    private IAliasManager mAliasManager;

    private MessageHandler mMessageHandler;
    private NoticitionClickHandler mClickHandler;

    /**
     * Written from the registration callback; both accessors are synchronized, so a read sees the
     * latest id.
     */
    private String mDeviceId;
    private PushAgent mPushAgent;
    IflySetting mIflySetting;
    /**
     * Volatile, so a value written on one thread, such as in the enable callback, is seen by the
     * handlers without locking.
     */
    volatile boolean mPushCheckFlag = true;
    private static final String KEY_PUSH = "KEY_PUSH_FLAG";

    /**
     * 获得push 的 deviceId on android, it is register id;
     *
     * @return String 返回类型
     */
    private synchronized String getDeviceId() {
        return mDeviceId;
    }

    /**
     * 设置push deviceId
     *
     * @param deviceId 设置类型
     */
    final synchronized void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    UmengPushWrapperImpl(Context context) {
        this.mPushAgent = PushAgent.getInstance(context);
        // If no setting is returned, the flag keeps its default of true and nothing is saved
        // later.
        this.mIflySetting = SettingHelper.getSetting("FLYSETTING");
        if (this.mIflySetting != null)
            mPushCheckFlag = mIflySetting.getBoolean(KEY_PUSH, true);
        this.mTagManager = new UmengTagManagerImpl(this.mPushAgent);
        this.mAliasManager = new UmentAliasManagerImpl(this.mPushAgent);
    }

    @Override
    public final void registPush() {
        Logger.debug(TAG, "registPush");
        try {
            if (this.mPushAgent != null) {
                // The result arrives later through MyRegisterCallback; this call returns at once.
                this.mPushAgent.register(new MyRegisterCallback(this));
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public final void setParams(String channel) {
        Logger.debug(TAG, "setParams push channelId = " + channel);
        try {
            if (mPushAgent != null) {
                // An empty or null channel skips setMessageChannel, but the two settings below are
                // still applied on every call.
                if (!TextUtils.isEmpty(channel))
                    mPushAgent.setMessageChannel(channel);
                mPushAgent.setDisplayNotificationNumber(0);
                mPushAgent.setNoDisturbMode(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public final void initPush(IPushCallback mCallback) {
        Logger.debug(TAG, "init push");
        try {
            if (this.mPushAgent != null) {
                // Handlers are installed only the first time; a later initPush with a different
                // callback logs a warning and the first callback stays in use.
                initMessageHandler(mCallback);
                initNotificationClickHandler(mCallback);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public final void onAppStatistics() {
        Logger.debug(TAG, "onAppStatistics");
        if (mPushAgent != null) {
            mPushAgent.onAppStart();
        }
    }

    @Override
    public final void startPush() {
        Logger.debug(TAG, "startPush");
        try {
            if (this.mPushAgent != null) {
                // The flag is set and saved only in onSuccess; if enable fails, the flag and the
                // saved setting stay as they were.
                mPushAgent.enable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                        Logger.debug(TAG, "startPush onSuccess");
                        mPushCheckFlag = true;
                        if (mIflySetting != null) {
                            mIflySetting.putBoolean(KEY_PUSH, mPushCheckFlag);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errDesc) {
                        Logger.debug(TAG, "startPush onFailure error = " + errCode);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public final void stopPush() {
        Logger.debug(TAG, "stopPush");
        // Stopping works through the flag alone: once it is false, the message handler neither
        // forwards messages nor builds custom notifications.
        mPushCheckFlag = false;
        if (mIflySetting != null) {
            mIflySetting.putBoolean(KEY_PUSH, mPushCheckFlag);
        }
    }

    @Override
    public final boolean isPushRunning() {
        // Returns the last value set or restored from settings; it does not ask the agent.
        return mPushCheckFlag;
    }

    @Override
    public final void setPushDebug(boolean mode) {
        // One switch drives both the SDK's debug mode and PushLog's file logging.
        if (this.mPushAgent != null)
            this.mPushAgent.setDebugMode(mode);
        PushLog.setLogFlag(mode);
    }

    private void initMessageHandler(IPushCallback callback) {

        // The null check makes installation one-time, so the handler keeps the callback from the
        // first call.
        if (mMessageHandler == null) {

            mMessageHandler = new MessageHandler(this, callback);

            if (this.mPushAgent != null) {
                this.mPushAgent.setMessageHandler(mMessageHandler);
            }
        } else {
            Logger.warn(TAG, "initMessageHandler already inited");
        }
    }

    private void initNotificationClickHandler(IPushCallback callback) {

        if (mClickHandler == null) {

            mClickHandler = new NoticitionClickHandler(this, callback);

            if (this.mPushAgent != null) {
                this.mPushAgent.setNotificationClickHandler(mClickHandler);
            }
        } else {
            Logger.warn(TAG, "initNotificationClickHandler already inited");
        }
    }

    /**
     * 自定义接收消息类
     */
    class MessageHandler extends UmengMessageHandler {
        private IPushCallback mCallback;
        final UmengPushWrapperImpl pushWrapper;

        public MessageHandler(UmengPushWrapperImpl pushWrapper, IPushCallback callback) {
            this.pushWrapper = pushWrapper;
            this.mCallback = callback;
        }

        @Override
        public void dealWithNotificationMessage(Context context, UMessage msg) {
            // Both conditions must hold for the default display: push is on, and the callback
            // returns true; when push is off, handleMessage is never called, because && stops at
            // the first false operand.
            if (pushWrapper.mPushCheckFlag && this.mCallback.handleMessage(new PushMessage(msg))) {
                super.dealWithNotificationMessage(context, msg);
            }
        }

        @Override
        public Notification getNotification(Context context, UMessage msg) {
            if (msg != null) {
                Logger.debug(TAG, "UmengMessageHandler getNotification umessage = "
                        + msg.getRaw().toString());
            }
            Notification mNotification = null;
            Logger.debug(TAG, "getNotification push flag = " + pushWrapper.mPushCheckFlag);
            // Returns null when push is off, no callback was given, or the message is null;
            // otherwise the callback's notification is returned as is.
            if (pushWrapper.mPushCheckFlag && mCallback != null) {
                if (msg != null) {
                    PushMessage pmsg = new PushMessage(msg);
                    mNotification = mCallback.getNotification(pmsg);
                }
            }
            Logger.debug(TAG, "getNotification() notification is " + mNotification);
            return mNotification;
        }

    }

    /**
     * 自定义消息点击处理类
     */
    class NoticitionClickHandler extends UmengNotificationClickHandler {

        private IPushCallback mCallback;
        final UmengPushWrapperImpl pushWrapper;

        public NoticitionClickHandler(UmengPushWrapperImpl pushWrapper, IPushCallback callback) {
            this.pushWrapper = pushWrapper;
            this.mCallback = callback;
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            if (msg != null) {
                Logger.debug(TAG, "NoticitionClickHandler dealWithCustomAction umessage = "
                        + msg.getRaw().toString());
            }
            // The click is wrapped in a PushMessage and passed on only when both a callback and a
            // message exist; otherwise nothing happens.
            if (mCallback != null && msg != null) {
                PushMessage pmsg = new PushMessage(msg);
                if (mCallback != null)
                    mCallback.onNotificationAction(pmsg);
            }

        }
    }

    class MyRegisterCallback implements IUmengRegisterCallback {
        final UmengPushWrapperImpl pushWrapper;

        public MyRegisterCallback(UmengPushWrapperImpl pushWrapper) {
            this.pushWrapper = pushWrapper;
        }

        @Override
        public void onSuccess(String deviceId) {
            Logger.debug(TAG, "onRegistered registerId = " + deviceId);
            // An empty id is not written to the file log, but it is still stored below and
            // replaces any earlier id.
            if (!TextUtils.isEmpty(deviceId))
                PushLog.saveLog("registerId = " + deviceId);
            pushWrapper.setDeviceId(deviceId);
        }

        @Override
        public void onFailure(String errCode, String errDesc) {
            // On failure the id is only logged, so any earlier stored id remains.
            Logger.debug(TAG, "onFailure error = " + errCode);
        }
    }

    @Override
    public final ITagManager getTagManager() {
        // Returns the same instance each time; it is created once in the constructor.
        return this.mTagManager;
    }

    @Override
    public final IAliasManager getAliasManager() {
        return this.mAliasManager;
    }
}
