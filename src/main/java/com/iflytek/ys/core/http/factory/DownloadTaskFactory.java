package com.iflytek.ys.core.http.factory;

import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.request.DownloadCallback;
import com.iflytek.ys.core.http.request.RequestHandle;
import com.iflytek.ys.core.http.task.HttpTask;

/**
 * Makes the requests of the older http interface (RequestHandle, HttpTask); every call gives a new
 * one.
 */
public class DownloadTaskFactory {

	/**
	 * @param timeout connect and read timeout in milliseconds; 0 or less keeps the client's own
	 */
	public static RequestHandle createRequest(long requestId, int timeout, DownloadCallback callback) {
		return new RequestHandle(requestId, timeout, callback);
	}

	/**
	 * A task of the given type, its id the current time.
	 */
	public static HttpTask create(int type, HttpContext httpContext) {
		return new HttpTask(System.currentTimeMillis(), type, httpContext);
	}
}
