package com.iflytek.ys.core.http.request;

import android.content.Context;

import com.iflytek.ys.core.http.impl.HttpSimpleRequestImpl;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;
import com.iflytek.ys.core.http.listener.RequestListener;

/**
 * One POST whose whole response body goes to its RequestListener, sent over the http client of
 * ys (HttpSimpleRequestImpl, HttpURLConnection on a pool thread). Made by
 * DownloadTaskFactory.createRequest.
 */
public class RequestHandle implements OnHttpRequestListener {

	/** The kind of every RequestHandle: a request whose body is handed over whole. */
	public static final int TYPE_SIMPLE = 0;

	private final long requestId;
	private final HttpSimpleRequestImpl request;
	private RequestListener listener;

	/**
	 * @param timeout connect and read timeout in milliseconds; 0 or less keeps the client's own
	 */
	public RequestHandle(long requestId, int timeout, final DownloadCallback callback) {
		this.requestId = requestId;
		this.request = new HttpSimpleRequestImpl(requestId, TYPE_SIMPLE, new HttpContext() {
			@Override
			public Context getContext() {
				return callback == null ? null : callback.getContext();
			}

			@Override
			public String getUserAgent() {
				return null;
			}
		}, true);
		this.request.setTimeout(timeout);
		this.request.setOnHttpRequestListener(this);
	}

	public long getRequestId() {
		return requestId;
	}

	public int getType() {
		return request.getType();
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Posts body to url; the answer comes to the listener.
	 */
	public void send(String url, byte[] body) {
		request.post(url, body);
	}

	public void cancel() {
		request.cancel();
	}

	@Override
	public void onError(String errorCode, String errorDetail, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onError(errorCode, errorDetail, this);
		}
	}

	@Override
	public void onResult(byte[] result, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onResult(result, this);
		}
	}

	@Override
	public void onRequestEnd(HttpSimpleRequest request) {
		if (listener != null) {
			listener.onRequestEnd(this);
		}
	}

	@Override
	public void onResponseStart(HttpSimpleRequest request) {
		if (listener != null) {
			listener.onResponseStart(this);
		}
	}
}
