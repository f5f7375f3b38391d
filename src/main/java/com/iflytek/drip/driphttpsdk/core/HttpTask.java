/*
 * Runs one Request: it opens a connection and lets the request's callback parse it, looping to
 * retry timeouts and follow redirects, then delivers the outcome to the callback. The outcome
 * travels as a plain Object, either a Response or an SDKException. For ASYNC requests the outcome
 * is wrapped in a TaskResult and sent to a shared main-looper Handler, which calls handleResult on
 * the main thread; for SYNC requests handleResult runs directly on the calling thread.
 */
package com.iflytek.drip.driphttpsdk.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.interfaces.OnGlobalExceptionListener;
import com.iflytek.drip.driphttpsdk.log.LiteHttpLog;
import com.iflytek.drip.driphttpsdk.request.Request;
import com.iflytek.drip.driphttpsdk.request.RequestManager;
import com.iflytek.drip.driphttpsdk.response.Response;

import java.net.HttpURLConnection;

/**
 * 请求任务。异步请求时提交到线程池中运行，并使用主线程的Handler来分发结果；同步请求时在调用线程中直接处理结果
 */
public class HttpTask implements Runnable {

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    /**
     * Created lazily by getHandler and shared by every task.
     */
    private static InternalHandler sHandler;

    private Request request;

    public HttpTask(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        Response response = new Response();
        Object o = performRequest(response);
        // Set by Request.execute or executeSync: ASYNC hands the result to the main thread, SYNC
        // handles it on the current one.
        if (request.getExecuteMethod() == Request.ExecuteMethod.ASYNC) {
            postResult(o);
        } else {
            handleResult(o);
        }
    }

    /**
     * Returns the parsed result on success or an SDKException on failure; it never throws, since
     * any other Throwable is wrapped as UNKNOWN.
     */
    private Object performRequest(Response response) {
        // Each pass opens a new connection; only an accepted timeout retry or an allowed redirect
        // starts another pass.
        for (; ; ) {
            try {
                HttpURLConnection connection = HttpConnectionOpener.open(request);
                return request.getCallback().parse(connection, request, response);
            } catch (SDKException e) {
                if (e.errorType == SDKException.ErrorType.TIMEOUT) {
                    if (attemptRetry(e)) {
                        continue;
                    }
                    return e;
                } else if (e.errorType == SDKException.ErrorType.REDIRECT) {
                    if (attemptRedirect(e)) {
                        continue;
                    }
                    return e;
                }
                // Any other error type, such as CANCEL, is returned without another attempt.
                return e;
            } catch (Throwable e) {
                LiteHttpLog.e(LiteHttpLog.Tag, "unknown exception " + e.toString());
                return new SDKException(SDKException.ErrorType.UNKNOWN, e.getMessage());
            }
        }
    }

    /**
     * Marks the request completed and drops it from its tag group before any callback runs, so a
     * later cancel by tag skips it. A cancellation goes straight to onFailure; other errors go
     * first to the global listener, if still alive, and reach onFailure only when it is gone or
     * returns false.
     */
    private void handleResult(Object object) {
        request.setCompleted(true);
        RequestManager.getInstance().removeSingleRequest(request);
        if (object instanceof SDKException) {
            SDKException exception = (SDKException) object;
            if (exception.errorType == SDKException.ErrorType.CANCEL) {
                LiteHttpLog.d(LiteHttpLog.Tag, "the request has been cancelled");
                request.getCallback().onFailure(exception);
                return;
            }

            if (request.getOnGlobalExceptionListener() != null) {
                OnGlobalExceptionListener listener = request.getOnGlobalExceptionListener().get();
                if (listener != null && listener.handleException(exception)) {
                    return;
                } else {
                    request.getCallback().onFailure(exception);
                    return;
                }
            }
            request.getCallback().onFailure(exception);
        } else {
            Response response = (Response) object;
            request.getCallback().onSuccess(response.getResult(), response);
        }
    }

    /**
     * @param values The values indicating progress.
     */
    private void publishProgress(Integer... values) {
        getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
                new TaskResult<>(this, values)).sendToTarget();
    }

    /**
     * Wraps the single result in a TaskResult whose data array has one element, which
     * handleMessage reads as mData[0].
     */
    private void postResult(Object result) {
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<>(this, result));
        message.sendToTarget();
    }

    private boolean attemptRetry(SDKException exception) {
        boolean retry = request.getRetryPolicy().retry(exception);
        if (retry) {
            LiteHttpLog.v(LiteHttpLog.Tag, "Timeout! Attempt retry!");
        }
        return retry;
    }

    /**
     * Counts redirects on the Response carried by the exception. Example: with maxRedirectTimes 3,
     * counts 0, 1 and 2 are below the limit and become 1, 2 and 3; a count of 3 fails.
     */
    private boolean attemptRedirect(SDKException exception) {
        Response response = exception.response;
        int redirectTimes = response.getRedirectTimes();
        if (redirectTimes < request.getMaxRedirectTimes()) {
            response.setRedirectTimes(redirectTimes + 1);
            LiteHttpLog.i(LiteHttpLog.Tag, "Attempt redirect! " + response.getRedirectTimes() + "time");
            LiteHttpLog.i(LiteHttpLog.Tag, "Redirect to : " + request.getUrl());
            return true;
        } else {
            return false;
        }
    }


    /**
     * Bound to the main looper, so handleMessage, and therefore async callbacks, run on the UI
     * thread whatever thread posted the message.
     */
    private static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            final HttpTask task = result.mTask;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    task.handleResult(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    task.onProgressUpdate((Integer[]) result.mData);
                    break;
            }
        }
    }

    /**
     * 不支持自定义进度更新处理，如果需要实现信息推送，可以用业务Handler进行处理
     *
     * @param values The values indicating progress.
     */
    private void onProgressUpdate(Integer... values) {
    }

    /**
     * Creates the shared handler on first use; the synchronized block keeps two worker threads
     * from each creating one.
     */
    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    private static class TaskResult<Data> {
        final HttpTask mTask;
        final Data[] mData;

        TaskResult(HttpTask task, Data... data) {
            mTask = task;
            mData = data;
        }
    }
}
