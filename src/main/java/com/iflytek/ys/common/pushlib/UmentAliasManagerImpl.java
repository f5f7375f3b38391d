/*
 * Adapts Umeng alias calls to IAliasManager. Each method logs, then delegates to PushAgent with a
 * callback that turns success into onSuccess() and failure into onError() with the SDK's message.
 */
package com.iflytek.ys.common.pushlib;

import com.iflytek.ys.core.util.log.Logging;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟的别名管理接口实现
 * 
 * 
 */
public class UmentAliasManagerImpl implements IAliasManager {

	private static final String TAG = "UmentAliasManagerImpl";
	/**
	 * Supplied by the constructor and used by all three alias methods.
	 */
	private PushAgent mPushAgent;

	public UmentAliasManagerImpl(PushAgent mPushAgent) {
		this.mPushAgent = mPushAgent;
	}

	@Override
	public void addAlias(String alias, String type, final IAliasAccessListener listener) {
		Logging.d(TAG, "addAlias() alias = " + alias + ", type = " + type);
		mPushAgent.addAlias(alias, type, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean success, String message) {
				if (success) {
					listener.onSuccess();
				} else {
					// The SDK callback supplies only a text message, so the error code is always
					// null here.
					listener.onError(null, message);
				}
			}
		});

	}

	@Override
	public void setAlias(String alias, String type, final IAliasAccessListener listener) {
		Logging.d(TAG, "setAlias() alias = " + alias + ", type = " + type);
		mPushAgent.setAlias(alias, type, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean success, String message) {
				if (success) {
					listener.onSuccess();
				} else {
					// Same failure mapping as addAlias: null code, SDK message as the error text.
					listener.onError(null, message);
				}
			}
		});
	}

	@Override
	public void deleteAlias(String alias, String type, final IAliasAccessListener listener) {
		Logging.d(TAG, "deleteAlias() alias = " + alias + ", type = " + type);
		mPushAgent.deleteAlias(alias, type, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean success, String message) {
				if (success) {
					listener.onSuccess();
				} else {
					listener.onError(null, message);
				}
			}
		});
	}

}
