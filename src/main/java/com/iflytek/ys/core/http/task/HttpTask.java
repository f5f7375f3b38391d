package com.iflytek.ys.core.http.task;

import com.iflytek.ys.core.http.impl.HttpSimpleRequestImpl;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.HttpTaskListener;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;

/**
 * One http exchange whose whole response body goes to its HttpTaskListener, sent over the http
 * client of ys (HttpSimpleRequestImpl, HttpURLConnection on a pool thread). executeUrl (GET) or
 * execute (POST) says what to send; start() sends it. Made by DownloadTaskFactory.create.
 */
public class HttpTask implements OnHttpRequestListener {

	private final long id;
	private final HttpSimpleRequestImpl request;
	private HttpTaskListener listener;
	private String url;
	private byte[] body;
	private boolean post;

	public HttpTask(long id, int type, HttpContext httpContext) {
		this.id = id;
		this.request = new HttpSimpleRequestImpl(id, type, httpContext, true);
		this.request.setOnHttpRequestListener(this);
	}

	public void setListener(HttpTaskListener listener) {
		this.listener = listener;
	}

	/**
	 * The task gets url when started.
	 */
	public void executeUrl(String url) {
		this.url = url;
		this.body = null;
		this.post = false;
	}

	/**
	 * The task posts body to url when started.
	 */
	public void execute(String url, byte[] body) {
		this.url = url;
		this.body = body;
		this.post = true;
	}

	/**
	 * Sends what executeUrl or execute set, and returns the id of the task.
	 */
	public long start() {
		if (url == null) {
			throw new IllegalStateException("nothing to send: call executeUrl or execute first");
		}
		if (listener != null) {
			listener.onStart(this);
		}
		if (post) {
			request.post(url, body);
		} else {
			request.get(url);
		}
		return id;
	}

	public void cancel() {
		request.cancel();
	}

	public long getId() {
		return id;
	}

	public int getType() {
		return request.getType();
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void onError(String errorCode, String errorDetail, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onError(errorCode, errorDetail, this);
			listener.onFinish(this);
		}
	}

	@Override
	public void onResult(byte[] result, HttpSimpleRequest request) {
		if (listener != null) {
			listener.onResult(result, this);
			listener.onFinish(this);
		}
	}

	@Override
	public void onRequestEnd(HttpSimpleRequest request) {
	}

	@Override
	public void onResponseStart(HttpSimpleRequest request) {
	}
}
