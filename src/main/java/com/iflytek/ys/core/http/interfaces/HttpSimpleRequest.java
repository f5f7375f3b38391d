package com.iflytek.ys.core.http.interfaces;

import com.iflytek.ys.core.http.listener.OnHttpRequestListener;

import java.util.Map;

/**
 * One http exchange whose whole response body is handed to the listener.
 */
public interface HttpSimpleRequest {

	void get(String url);

	void post(String url, byte[] data);

	void post(String url, DataReader reader);

	void cancel();

	long getId();

	int getType();

	void setHeaderContentType(String contentType);

	void setHeaders(Map<String, String> headers);

	void setOnHttpRequestListener(OnHttpRequestListener listener);
}
