/*
 * Implements IPush on top of the SDK's PushAgent. registPush hands the token back through
 * MyRegisterCallback, which also stores it for getPushToken. initPush installs a message handler
 * and a click handler, each turning SDK messages into PushMessage objects for the IPushCallback.
 * mPushCheckFlag decides whether push counts as running: it is loaded from settings under KEY_PUSH
 * with a default of true, set and saved when enabling succeeds, and cleared and saved by stopPush.
 * Notifications are built only while it is true. Most entry points catch exceptions and log them
 * instead of rethrowing.
 */
package com.iflytek.ys.common.pushlib;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.push.PushMessage;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.log.Logging;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class UmengPushWrapperImpl implements IPush {
	private static final String TAG = "UmengPushWrapperImpl";
	private static final String KEY_PUSH = "KEY_PUSH_FLAG";

	private PushAgent mPushAgent;
	private MessageHandler mMessageHandler;
	private NoticitionClickHandler mClickHandler;
	private String mDeviceId;

	ISettings mIflySetting;
	/**
	 * Starts as true and is replaced by the saved value in the constructor; volatile makes a write
	 * from an SDK callback visible to handler code running on another thread.
	 */
	volatile boolean mPushCheckFlag = true;

	UmengPushWrapperImpl(Context context) {
		mPushAgent = PushAgent.getInstance(context);
		mIflySetting = IflySetting.getInstance();
		if (mIflySetting != null) {
			mPushCheckFlag = mIflySetting.getBoolean(KEY_PUSH, true);
		}
		// Both managers wrap the same PushAgent, are created once here, and are returned unchanged
		// by the getters.
		mTagManager = new UmengTagManagerImpl(mPushAgent);
		mAliasManager = new UmentAliasManagerImpl(mPushAgent);
	}

	@Override
	public void registPush(IRegisterCallback callback) {
		Logging.d(TAG, "registPush");
		try {
			if (mPushAgent != null) {
				// The token arrives later in MyRegisterCallback.onSuccess; until then getPushToken
				// returns null.
				mPushAgent.register(new MyRegisterCallback(callback));
			} else {
				if (callback != null) {
					// A missing agent, like a thrown exception below, is reported as onError with
					// null type and message, so callers must handle nulls.
					callback.onError(null, null);
				}
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);

			if (callback != null) {
				callback.onError(null, null);
			}
		}
	}

	@Override
	public void setParams(String channelId) {
		Logging.d(TAG, "setParams push channelId = " + channelId);
		try {
			if (mPushAgent != null) {
				TextUtils.isEmpty(channelId);

				// 隐藏通知个数统计角标，一条通知弹出去通知中心后就消失
				mPushAgent.setDisplayNotificationNumber(0);
				mPushAgent.setNoDisturbMode(0, 0, 0, 0);
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
	}

	@Override
	public void initPush(IPushCallback callback) {
		Logging.d(TAG, "init push");
		try {
			if (mPushAgent != null) {
				// Each handler is installed only on the first call; later calls keep the first
				// callback and only log.
				initMessageHandler(callback);
				initNotificationClickHandler(callback);
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
	}

	@Override
	public void onAppStatistics() {
		Logging.d(TAG, "onAppStatistics");
		try {
			if (mPushAgent != null) {
				mPushAgent.onAppStart();
			}
		} catch (Exception e) {
			Logging.d(TAG, "onAppStatistics()", e);
		}
	}

	@Override
	public void startPush() {
		Logging.d(TAG, "startPush");
		try {
			if (mPushAgent != null) {
				// Only a successful enable sets the flag and saves it; a failure is logged and
				// leaves the flag as it was.
				mPushAgent.enable(new IUmengCallback() {

					@Override
					public void onSuccess() {
						Logging.d(TAG, "startPush onSuccess");
						mPushCheckFlag = true;
						if (mIflySetting != null) {
							mIflySetting.setSetting(KEY_PUSH, mPushCheckFlag);
						}
					}

					@Override
					public void onFailure(String errType, String errMSg) {
						Logging.d(TAG, "startPush onFailure error = " + errType);
					}
				});
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
	}

	@Override
	public void stopPush() {
		Logging.d(TAG, "stopPush");
		// Once the flag is cleared, getNotification returns null, and because the constructor
		// reads the saved value, push stays off after a restart.
		mPushCheckFlag = false;
		if (mIflySetting != null) {
			mIflySetting.setSetting(KEY_PUSH, mPushCheckFlag);
		}
	}

	@Override
	public boolean isPushRunning() {
		return mPushCheckFlag;
	}

	@Override
	public void setPushDebug(boolean debug) {
		if (mPushAgent != null) {
		}

		// This call controls only PushLog file output.
		PushLog.setLogFlag(debug);
	}

	@Override
	public String getPushToken() {
		return mDeviceId;
	}

	/**
	 * Synchronized because it is called from the registration callback.
	 */
	private synchronized void setDeviceId(String deviceId) {
		this.mDeviceId = deviceId;
	}

	/**
	 * 初始化消息处理handler
	 */
	private void initMessageHandler(IPushCallback callback) {

		if (mMessageHandler == null) {
			mMessageHandler = new MessageHandler(callback);
			if (mPushAgent != null)
				mPushAgent.setMessageHandler(mMessageHandler);
		} else {
			Logging.i(TAG, "initMessageHandler already inited");
		}
	}

	private void initNotificationClickHandler(IPushCallback callback) {
		if (mClickHandler == null) {
			mClickHandler = new NoticitionClickHandler(callback);
			if (mPushAgent != null)
				mPushAgent.setNotificationClickHandler(mClickHandler);
		} else {
			Logging.i(TAG, "initNotificationClickHandler already inited");
		}
	}

	/**
	 * 消息处理功能
	 */
	private class MessageHandler extends UmengMessageHandler {
		private IPushCallback mCallback;

		public MessageHandler(IPushCallback callback) {
			mCallback = callback;
		}

		@Override
		public Notification getNotification(Context context, UMessage uMessage) {
			if (uMessage != null) {
				Logging.d(TAG, "UmengMessageHandler getNotification umessage = " + uMessage.getRaw().toString());
			}
			Notification notify = null;
			Logging.d(TAG, "getNotification push flag = " + mPushCheckFlag);
			// Returns null when push is off, no callback was given, or the message is null;
			// otherwise the callback builds the notification from a wrapped message.
			if (mPushCheckFlag && (mCallback != null) && uMessage != null) {

				PushMessage message = new PushMessage(uMessage);
				notify = mCallback.getNotification(message);
			}

			Logging.d(TAG, "getNotification() notification is " + notify);
			return notify;
		}

		@Override
		public void dealWithNotificationMessage(Context context, UMessage msg) {

			Logging.d(TAG, "dealWithNotificationMessage()");
			// The callback's return value decides whether the superclass's default notification
			// handling still runs; returning false skips it.
			boolean isContinue = mCallback.handleNotificationMessage(new PushMessage(msg));

			if (isContinue) {
				super.dealWithNotificationMessage(context, msg);
			}
		}

		/***
		 * 自定义消息的回调方法
		 */
		@Override
		public void dealWithCustomMessage(Context context, UMessage msg) {
			Logging.d(TAG, "dealWithCustomMessage()");

			// Custom messages go only to the callback; the superclass handler is not called.
			mCallback.handleCustomMessage(new PushMessage(msg));
		}

		@Override
		public void handleMessage(Context context, UMessage msg) {
			Logging.d(TAG, "handleMessage()");

			super.handleMessage(context, msg);
		}
	}

	/**
	 * 消息点击功能实现
	 */
	private class NoticitionClickHandler extends UmengNotificationClickHandler {
		private IPushCallback mCallback;

		public NoticitionClickHandler(IPushCallback callback) {
			mCallback = callback;
		}

		@Override
		public void dealWithCustomAction(Context context, UMessage uMessage) {
			if (uMessage != null) {
				Logging.d(TAG, "NoticitionClickHandler dealWithCustomAction umessage = " + uMessage.getRaw().toString());
			}

			// Only the custom-action click is overridden; other click kinds keep the superclass
			// behavior.
			if ((mCallback != null) && (uMessage != null)) {
				PushMessage message = new PushMessage(uMessage);
				if (mCallback != null) {
					mCallback.onNotificationAction(message);
				}
			}

		}
	}

	/**
	 * 注册回调方法
	 */
	private class MyRegisterCallback implements IUmengRegisterCallback {
		private IRegisterCallback mRegisterCallback;

		public MyRegisterCallback(IRegisterCallback callback) {
			mRegisterCallback = callback;
		}

		@Override
		public void onSuccess(String registerId) {
			Logging.d(TAG, "onRegistered registerId = " + registerId);
			// An empty token is not written to the log file, but it is still stored and passed to
			// the callback.
			if (!TextUtils.isEmpty(registerId)) {
				PushLog.saveLog("registerId = " + registerId);
			}
			setDeviceId(registerId);

			if (mRegisterCallback != null) {
				mRegisterCallback.onSuccess(registerId);
			}
		}

		@Override
		public void onFailure(String errType, String errCode) {
			// The SDK's error code is passed on as the errorMsg argument of
			// IRegisterCallback.onError.
			Logging.d(TAG, "onFailure error = " + errType);

			if (mRegisterCallback != null) {
				mRegisterCallback.onError(errType, errCode);
			}
		}
	}

	private ITagManager mTagManager;
	private IAliasManager mAliasManager;

	@Override
	public ITagManager getTagManager() {
		return mTagManager;
	}

	@Override
	public IAliasManager getAliasManager() {
		return mAliasManager;
	}
}
