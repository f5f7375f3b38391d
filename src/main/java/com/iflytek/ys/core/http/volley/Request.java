package com.iflytek.ys.core.http.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * One http exchange run by NetworkClient. Subclasses supply headers and the body; with a
 * ResultListener set the body is streamed to it, otherwise it is collected and delivered whole.
 */
public abstract class Request<T> {

	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private Response.ResultListener resultListener;
	private Object tag;
	private int timeoutMillis;
	private volatile boolean canceled;

	public Request(int method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Connect and read timeout of this request; 0 or less keeps NetworkClient's own.
	 */
	public int getTimeoutMillis() {
		return timeoutMillis;
	}

	public void setTimeoutMillis(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return new HashMap<String, String>();
	}

	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/**
	 * Bytes already held from an earlier, broken download of the same url.
	 */
	public long getOffset() {
		return 0;
	}

	public void setResultListener(Response.ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	public Response.ResultListener getResultListener() {
		return resultListener;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}

	/**
	 * Turns the collected body into the response; called with null when a ResultListener took
	 * the body.
	 */
	protected abstract T parseResponse(byte[] data, String charset);

	protected abstract void deliverResponse(T response);
}
