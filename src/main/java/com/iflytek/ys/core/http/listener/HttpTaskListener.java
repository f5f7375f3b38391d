package com.iflytek.ys.core.http.listener;

import com.iflytek.ys.core.http.task.HttpTask;

/**
 * Progress and outcome of an HttpTask: onStart when it is started, then onResult with the whole
 * body or onError, and onFinish after either. Nothing is called after cancel().
 */
public interface HttpTaskListener {

	void onStart(HttpTask task);

	void onError(String errorCode, String errorDescription, HttpTask task);

	void onFinish(HttpTask task);

	void onResult(byte[] result, HttpTask task);
}
