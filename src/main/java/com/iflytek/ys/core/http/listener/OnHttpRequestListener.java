package com.iflytek.ys.core.http.listener;

import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;

/**
 * Progress and outcome of an HttpSimpleRequest: onRequestEnd when the response headers arrive,
 * onResponseStart with the first body bytes, then onResult with the whole body or onError.
 */
public interface OnHttpRequestListener {

	void onError(String errorCode, String errorDetail, HttpSimpleRequest request);

	void onResult(byte[] result, HttpSimpleRequest request);

	void onRequestEnd(HttpSimpleRequest request);

	void onResponseStart(HttpSimpleRequest request);
}
