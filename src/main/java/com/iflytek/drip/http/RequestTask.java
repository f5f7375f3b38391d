/*
 * Runs one Request on the calling thread, retries timeouts and redirects, then passes the outcome
 * to the request's response handler. For ASYNC requests the outcome is posted to a shared handler
 * on the main looper, so callbacks run on the main thread. Other requests get their callbacks on
 * the thread that ran the task. The outcome travels as a plain Object that is either an
 * ApiResponse or an HttpException.
 */
package com.iflytek.drip.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.drip.api.ErrorFilter;
import com.iflytek.drip.client.error.HttpException;
import com.iflytek.drip.client.error.HttpException.ErrorType;
import com.iflytek.drip.log.Logger;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.request.Request.ExecutionMode;
import com.iflytek.drip.request.RequestManager2;
import com.iflytek.drip.response.ApiResponse;

import java.net.HttpURLConnection;

public class RequestTask implements Runnable {

	private static final int MSG_RESULT = 1;
	private static final int MSG_PROGRESS = 2;
	private static MainThreadHandler handler;
	private Request request;

	public RequestTask(Request request) {
		this.request = request;
	}

	@Override
	public void run() {
		// The same ApiResponse is passed to every attempt made by the loop below.
		ApiResponse apiResponse = new ApiResponse();
		Object result = executeRequest(apiResponse);
		if (request.getExecutionMode() == ExecutionMode.ASYNC) {
			postResult(result);
		} else {
			deliverResult(result);
		}
	}

	/**
	 * Loops until an attempt returns or a failure is not retried; any throwable other than
	 * HttpException becomes an UNKNOWN HttpException, so nothing escapes run.
	 */
	private Object executeRequest(ApiResponse apiResponse) {
		while (true) {
			try {
				HttpURLConnection conn = HttpConnections.openConnection(request);
				return request.getResponseHandler().parseResponse(conn, request, apiResponse);
			} catch (HttpException e) {
				if (e.type == HttpException.ErrorType.TIMEOUT) {
					if (retryOnTimeout(e)) {
						continue;
					}
					return e;
				} else if (e.type == HttpException.ErrorType.REDIRECT) {
					if (retryOnRedirect(e)) {
						continue;
					}
					return e;
				} else {
					return e;
				}
			} catch (Throwable t) {
				Logger.error(Logger.TAG, "unknown exception " + t.toString());
				return new HttpException(ErrorType.UNKNOWN, t.getMessage());
			}
		}
	}

	/**
	 * Marks the request finished and removes it before any callback. A CANCEL error always reaches
	 * onError; for other errors, a still-reachable filter that calls the error retryable
	 * suppresses the callback entirely, while a cleared reference or no filter lets onError run.
	 */
	private void deliverResult(Object result) {
		request.setFinished(true);
		RequestManager2.getInstance().remove(request);
		if (result instanceof HttpException) {
			HttpException e = (HttpException) result;
			if (e.type == ErrorType.CANCEL) {
				Logger.debug(Logger.TAG, "the request has been cancelled");
				request.getResponseHandler().onError(e);
			} else {
				if (request.getErrorFilterRef() != null) {
					ErrorFilter filter = request.getErrorFilterRef().get();
					if (filter == null || !filter.isRetryable(e)) {
						request.getResponseHandler().onError(e);
					} else {
						return;
					}
				} else {
					request.getResponseHandler().onError(e);
				}
			}
		} else {
			ApiResponse response = (ApiResponse) result;
			request.getResponseHandler().onResponse(response.getData(), response);
		}
	}

	@SuppressWarnings("unchecked")
	private void postProgress(Integer... values) {
		getHandler().obtainMessage(MSG_PROGRESS, new MessagePayload<Integer>(this, values)).sendToTarget();
	}

	private void postResult(Object result) {
		getHandler().obtainMessage(MSG_RESULT, new MessagePayload<Object>(this, result)).sendToTarget();
	}

	/**
	 * The policy's own counter advances on each call, so one policy bounds all timeouts of this
	 * request.
	 */
	private boolean retryOnTimeout(HttpException e) {
		boolean retryable = request.getRetryPolicy().shouldRetry(e);
		if (retryable) {
			Logger.verbose(Logger.TAG, "Timeout! Attempt retry!");
		}
		return retryable;
	}

	/**
	 * Compares the redirect count with the request's timeout value as the limit; e.g. with a limit
	 * of 3 and a status starting at 0, three redirects are retried and the fourth returns the
	 * error.
	 */
	private boolean retryOnRedirect(HttpException e) {
		ApiResponse response = e.response;
		int status = response.getStatus(); // we use the status to record the
											// redirect times.
		if (status < request.getTimeout()) {
			response.setStatus(status + 1);
			Logger.info(Logger.TAG, "Attempt redirect! " + response.getStatus() + "time");
			Logger.info(Logger.TAG, "Redirect to : " + request.getUrl());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates the single main-looper handler lazily; locking on the AsyncTask class object
	 * serializes creation across threads.
	 */
	private static Handler getHandler() {
		synchronized (AsyncTask.class) {
			if (handler == null) {
				handler = new MainThreadHandler();
			}
			return handler;
		}
	}

	private void onProgress(Integer... values) {
	}

	/**
	 * Carries the task with its data so the static handler can call back into the right instance.
	 */
	private static class MessagePayload<Data> {
		final RequestTask task;
		final Data[] data;

		@SuppressWarnings("unchecked")
		MessagePayload(RequestTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	private static class MainThreadHandler extends Handler {
		public MainThreadHandler() {
			super(Looper.getMainLooper());
		}

		/**
		 * MSG_RESULT delivers only the first data element, while MSG_PROGRESS passes the whole
		 * array.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void handleMessage(Message msg) {
			MessagePayload payload = (MessagePayload) msg.obj;
			switch (msg.what) {
			case MSG_RESULT:
				payload.task.deliverResult(payload.data[0]);
				break;
			case MSG_PROGRESS:
				payload.task.onProgress((Integer[]) payload.data);
				break;
			default:
				break;
			}
		}
	}
}
