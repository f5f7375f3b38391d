package com.iflytek.ys.core.anonlogin;

import android.content.Context;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Allows one login request at a time. Callers arriving meanwhile share its single outcome.
 */
class AnonyLoginImpl implements AnonyLoginManager {
	private static final String TAG = "AnonyLoginImpl";
	private final Context appContext;
	private AnonyLoginRequestHelper requestHelper;
	private CopyOnWriteArrayList<ResultCallback2<AnonyLoginInfo>> pendingCallbacks = new CopyOnWriteArrayList<ResultCallback2<AnonyLoginInfo>>();
	private CopyOnWriteArrayList<ResultCallback2<AnonyLoginInfo>> listeners = new CopyOnWriteArrayList<ResultCallback2<AnonyLoginInfo>>();
	/**
	 * A value above zero means a request is running. It is reset to -1 only by AnonyLoginCallback.
	 */
	long requestId = -1;

	private ResultCallback2<AnonyLoginInfo> internalCallback = new AnonyLoginCallback(this);

	AnonyLoginImpl(Context context) {
		this.appContext = context.getApplicationContext();
	}

	@Override
	public long request(String api, XmlElement body, ResultCallback2<AnonyLoginInfo> callback) {
		if (callback != null) {
			// Queued before the running-request check, so a caller arriving during a request still
			// gets that request's result.
			pendingCallbacks.add(callback);
		}

		if (requestId > 0) {
			SdkLog.debug(TAG, "request()| isRequesting, wait for result back");
			return requestId;
		}

		if (requestHelper == null) {
			requestHelper = new AnonyLoginRequestHelper(appContext);
		}
		// Whatever cmd the caller sent is overwritten, so the request always carries anonlogin.
		XmlElement cmd = XmlUtils.getChild(body, "cmd");
		if (cmd == null) {
			XmlUtils.setChildText(body, "cmd", AnonyLoginKeys.CMD_ANONLOGIN);
		} else {
			cmd.setValue(AnonyLoginKeys.CMD_ANONLOGIN);
		}
		requestId = requestHelper.request(api, body, internalCallback);
		return requestId;
	}

	@Override
	public void addListener(ResultCallback2<AnonyLoginInfo> callback) {
		if (callback == null) {
			return;
		}
		listeners.add(callback);
	}

	@Override
	public void removeListener(ResultCallback2<AnonyLoginInfo> callback) {
		if (callback == null) {
			return;
		}
		listeners.remove(callback);
	}

	/**
	 * Listeners are told before the one-shot callbacks. Only the callbacks are cleared afterwards,
	 * so listeners stay registered.
	 */
	void dispatchResult(AnonyLoginInfo result) {
		for (ResultCallback2<AnonyLoginInfo> l : listeners) {
			l.onResult(result, requestId);
		}

		for (ResultCallback2<AnonyLoginInfo> c : pendingCallbacks) {
			c.onResult(result, requestId);
		}
		pendingCallbacks.clear();
	}

	final void dispatchError(String errorCode, String errorInfo) {
		for (ResultCallback2<AnonyLoginInfo> l : listeners) {
			l.onError(errorCode, errorInfo, requestId);
		}

		for (ResultCallback2<AnonyLoginInfo> c : pendingCallbacks) {
			c.onError(errorCode, errorInfo, requestId);
		}
		pendingCallbacks.clear();
	}
}
