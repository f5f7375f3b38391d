/*
 * Static factory methods that build the HTTP download and simple-request implementations from a
 * request id, log level and HttpContext, so callers receive interface types.
 */
package com.iflytek.ys.core.http.factory;

import com.iflytek.ys.core.http.impl.HttpDownloadImpl;
import com.iflytek.ys.core.http.impl.HttpSimpleRequestImpl;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpDownload;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;

/**
 * 
 * @类名 HttpRequestFactory
 * @功能描述 http 获取实例工厂
 * 
 */
public class HttpRequestFactory {
	
	public static HttpDownload newDownloadRequestInstance(long requestId, int logLevel, HttpContext httpContext) {
		return new HttpDownloadImpl(requestId, logLevel, httpContext);
	}

	/**
	 * Builds a simple request without a request id, using the implementation's shorter
	 * constructor.
	 */
	public static HttpSimpleRequest newSimpleRequestInstance(int logLevel, HttpContext httpContext) {
		return new HttpSimpleRequestImpl(logLevel, httpContext);
	}

	public static HttpSimpleRequest newSimpleRequestInstance(long requestId, int logLevel, HttpContext httpContext){
		// Leaving out autoClose is the same as passing true to the four-argument overload below.
		return new HttpSimpleRequestImpl(requestId, logLevel, httpContext, true);
	}

	public static HttpSimpleRequest newSimpleRequestInstance(long requestId, int logLevel, HttpContext httpContext, boolean autoClose) {
		return new HttpSimpleRequestImpl(requestId, logLevel, httpContext, autoClose);
	}

}
