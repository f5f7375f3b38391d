/*
 * Lazily created singleton that keeps a list of local channels and gates requests for them.
 * requestLocalChannels checks the network, then the context, then whether a request is running,
 * and returns a negative code for the first check that fails. getChannels copies the list under
 * lock, so callers can iterate without holding it.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表的业务处理
 * 
 */
public class LocalChannelListController  {
	private static final String TAG = "LocalChannelListController";

	/**
	 * 同步锁
	 */
	private Object lock = new Object();

	/**
	 * volatile lets the double-checked locking in getInstance hand out a fully built instance.
	 */
	private volatile static LocalChannelListController instance = null;

	private Context context;

	/**
	 * A positive value marks a request in progress, and requestLocalChannels returns -3 while it
	 * is positive.
	 */
	private volatile long runningRequestId;

	private ArrayList<Channel> channels;

	private LocalChannelListController() {
		channels = new ArrayList<Channel>();

		// If the application context is null, requestLocalChannels returns -2.
		context = ReadAssistantApp.getAppContext();
	}

	public static LocalChannelListController getInstance() {
		if (null == instance) {
			synchronized (LocalChannelListController.class) {
				if (null == instance) {
					instance = new LocalChannelListController();
				}
			}
		}
		return instance;
	}

	public List<Channel> getChannels() {
		synchronized (lock) {
			// Returns a copy, so changes made by the caller never touch the shared list.
			return new ArrayList<Channel>(channels);
		}
	}

	/**
	 * 请求频道列表前的检查，返回错误码或正在进行的请求id
	 */
	public long requestLocalChannels() {
		SdkLog.debug(TAG, "requestLocalChannels()");
		// 检查当前是否有可用网络
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.info(TAG, "requestLocalChannels network not available");
			notifyError("801702", "network error");
			// The codes are -1 for no network, -2 for no context and -3 for a running request,
			// checked in that order.
			return -1;
		}
		if (null == context) {
			SdkLog.info(TAG, "requestLocalChannels context is empty");
			notifyError("801710", "context is empty");
			return -2;
		}
		// 判断请求是否正在进行
		if (runningRequestId > 0) {
			SdkLog.info(TAG, "requestLocalChannels()| request running");
			notifyError("-1", "request running");
			return -3;
		}
		return runningRequestId;
	}
	
	private void notifyError(String errorCode, String errorDesc) {
		
	}
	
}
