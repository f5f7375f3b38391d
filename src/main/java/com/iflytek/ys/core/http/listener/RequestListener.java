package com.iflytek.ys.core.http.listener;

import com.iflytek.ys.core.http.request.RequestHandle;

/**
 * Progress and outcome of a RequestHandle: onRequestEnd when the response headers arrive,
 * onResponseStart with the first body bytes, then onResult with the whole body or onError.
 * Called on the network thread; nothing is called after cancel().
 */
public interface RequestListener {

	void onResponseStart(RequestHandle requestHandle);

	void onRequestEnd(RequestHandle requestHandle);

	void onResult(byte[] result, RequestHandle requestHandle);

	void onError(String errorCode, String errorDescription, RequestHandle requestHandle);
}
