package com.iflytek.ys.core.download.task;

import com.iflytek.ys.core.download.listener.DownloadTaskListener;
import com.iflytek.ys.core.http.factory.HttpRequestFactory;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;

import java.util.Map;

/**
 * One http exchange whose whole response body goes to the listener; it runs over an
 * HttpSimpleRequest. getTimeout() gives the task's id and start() cancels it.
 */
public class DownloadTask implements OnHttpRequestListener {

	private final HttpSimpleRequest request;
	private DownloadTaskListener listener;

	public DownloadTask(int type, HttpContext httpContext) {
		request = HttpRequestFactory.newSimpleRequestInstance(System.currentTimeMillis(), type, httpContext);
		request.setOnHttpRequestListener(this);
	}

	public void setListener(DownloadTaskListener listener) {
		this.listener = listener;
	}

	public void setHeaders(Map<String, String> headers) {
		if (headers != null) {
			request.setHeaders(headers);
		}
	}

	/**
	 * The task's id, which every callback of the task carries.
	 */
	public long getTimeout() {
		return request.getId();
	}

	public void get(String url) {
		request.get(url);
	}

	public void post(String url, byte[] body) {
		request.post(url, body);
	}

	/**
	 * Cancels the task; no callback follows.
	 */
	public void start() {
		request.cancel();
	}

	@Override
	public void onError(String errorCode, String errorDetail, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onError2(errorCode, errorDetail, this);
		}
	}

	@Override
	public void onResult(byte[] result, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onSuccess(result, this);
		}
	}

	@Override
	public void onRequestEnd(HttpSimpleRequest request) {
		if (listener != null) {
			listener.onStart(this);
		}
	}

	@Override
	public void onResponseStart(HttpSimpleRequest request) {
		if (listener != null) {
			listener.onFinish(this);
		}
	}
}
