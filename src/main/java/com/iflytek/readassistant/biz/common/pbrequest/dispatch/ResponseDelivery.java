/*
 * Moves finished request outcomes onto the main thread: post wraps a request and its Result in a
 * runnable on a main-looper handler, and the runnable either drops them or calls the request's
 * dispatchResult or dispatchError. One shared instance is created lazily by getInstance.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.core.log.SdkLog;

public class ResponseDelivery {
	private final String LOG_TAG = "ExecutorDelivery";
	private Handler mainHandler;
	private static ResponseDelivery INSTANCE;
	
	private ResponseDelivery() {
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	public static ResponseDelivery getInstance() {
		if (INSTANCE == null) {
			synchronized(ResponseDelivery.class) {
				if (INSTANCE == null) {
					INSTANCE = new ResponseDelivery();
				}
			}
		}
		return INSTANCE;
	}

	
	public void post(ProtobufRequest<?> request, Result<?> response) {
		mainHandler.post(new ResponseDeliveryRunnable(request, response));
	}

	private class ResponseDeliveryRunnable implements Runnable {
		private final ProtobufRequest request;
		private final Result response;

		public ResponseDeliveryRunnable(ProtobufRequest request, Result response) {
			this.request = request;
			this.response = response;
		}

		public void run() {
			SdkLog.debug(LOG_TAG, "ResponseDeliveryRunnable.run");
			// Nothing is delivered if either side is null or the request was cancelled before the
			// runnable ran, even when the cancel came after post.
			if (this.request == null || response == null) {
				SdkLog.debug(LOG_TAG, "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
				return;
			}

			if (this.request.isCanceled()) {
				SdkLog.debug(LOG_TAG, "ResponseDeliveryRunnable.run | it's canceled, return");
				return;
			}

			// Success passes the request id and data; failure passes only the id and the error
			// code.
			if (response.isSuccess()) {
				SdkLog.debug(LOG_TAG, "ResponseDeliveryRunnable.run | deliver succes");
				request.dispatchResult(response.requestId, response.data);
			} else {
				SdkLog.debug(LOG_TAG, "ResponseDeliveryRunnable.run | deliver error");
				request.dispatchError(response.requestId, response.errorCode);
			}
		}
	}
}
