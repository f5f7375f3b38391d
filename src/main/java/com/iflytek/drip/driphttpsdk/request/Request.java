/*
 * Holds everything needed to send one HTTP call and starts it either on the thread pool or on the
 * calling thread. execute and executeSync store the callback, record which mode was chosen,
 * register the request under its tag with RequestManager and hand a new HttpTask to run; HttpTask
 * reads the fields back through the getters. cancel can be called from another thread: it raises
 * the isCancelled flag, which checkIfCancelled turns into a CANCEL SDKException, and notifies the
 * callback.
 */
package com.iflytek.drip.driphttpsdk.request;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.core.HttpTask;
import com.iflytek.drip.driphttpsdk.core.ThreadPoolManager;
import com.iflytek.drip.driphttpsdk.interfaces.ICallback;
import com.iflytek.drip.driphttpsdk.interfaces.OnGlobalExceptionListener;
import com.iflytek.drip.driphttpsdk.interfaces.RetryPolicy;
import com.iflytek.drip.driphttpsdk.request.body.RequestBody;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class Request {

    public enum RequestMethod {
        GET, POST, PUT, DELETE, HEAD, PATCH
    }

    public enum Protocol {
        HTTP, HTTPS
    }

    public enum ExecuteMethod {
        SYNC, ASYNC
    }

    private DripLiteHttp dripLiteHttp;

    /**
     * 请求url
     */
    private String url;

    /**
     * 用于单个或者一组请求的标记，用于执行中断等操作
     */
    private String tag;

    /**
     * 请求的参数
     */
    private Map<String, String> params;

    /**
     * 请求的报文头
     */
    private Map<String, String> headers;

    /**
     * 请求报文体
     */
    private RequestBody body;

    private RetryPolicy retryPolicy;

    /**
     * Held weakly, so the request does not keep the listener alive; HttpTask treats a cleared
     * reference like having no listener.
     */
    private WeakReference<OnGlobalExceptionListener> onGlobalExceptionListener;

    private boolean enableProgressUpdated = false;

    /**
     * Set by HttpTask before the result callback; RequestManager skips completed requests when
     * cancelling.
     */
    private boolean isCompleted;

    /**
     * Volatile because cancel may run on one thread while the worker reads the flag.
     */
    private volatile boolean isCancelled;

    private RequestMethod method;

    private Protocol protocol;

    /**
     * Upper bound on redirects: HttpTask follows a redirect only while the Response's redirect
     * count is below this value.
     */
    private int maxRedirectTimes;

    private ICallback callback;

    private ExecuteMethod executeMethod;

    public Request(DripLiteHttp dripLiteHttp, String url, String tag, Map<String, String> params, Map<String, String> headers, RequestBody body,
                   boolean enableProgressUpdated,  RetryPolicy retryPolicy, WeakReference<OnGlobalExceptionListener> onGlobalExceptionListener,
                   RequestMethod method, Protocol protocol, int maxRedirectTimes) {
        this.dripLiteHttp = dripLiteHttp;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.enableProgressUpdated = enableProgressUpdated;
        this.retryPolicy = retryPolicy;
        this.onGlobalExceptionListener = onGlobalExceptionListener;
        this.method = method;
        this.protocol = protocol;
        this.maxRedirectTimes = maxRedirectTimes;
    }


    /**
     * Throws rather than returning a flag so code inside the request pipeline can abort with a
     * CANCEL error, which HttpTask hands to onFailure without consulting the global listener.
     */
    public void checkIfCancelled() throws SDKException {
        if (isCancelled) {
            throw new SDKException(SDKException.ErrorType.CANCEL, "the request has been cancelled");
        }
    }

    /**
     * A null callback makes the call a silent no-op: nothing is cached or run. The HttpTask is
     * wrapped in a FutureTask with a null result and submitted to the thread pool, so the network
     * work happens on a pool thread.
     */
    public void execute(ICallback callback) {
        if (callback == null) {
            return;
        }
        this.callback = callback;
        executeMethod = ExecuteMethod.ASYNC;
        RequestManager.getInstance().cacheRequestIfNeed(this);
        HttpTask task = new HttpTask(this);
        FutureTask<Object> futureTask = new FutureTask<>(task, null);
        try {
            ThreadPoolManager.getInstance().execte(futureTask);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as execute, but the task runs on the calling thread and the callback fires before
     * this returns.
     */
    public void executeSync(ICallback callback) {
        if (callback == null) {
            return;
        }
        this.callback = callback;
        executeMethod = ExecuteMethod.SYNC;
        RequestManager.getInstance().cacheRequestIfNeed(this);
        HttpTask task = new HttpTask(this);
        task.run();

    }



    /**
     * 中断单个请求
     */
    public void cancel() {
        // The flag is set before notifying the callback so any check after that point sees the
        // request as cancelled.
        isCancelled = true;
        callback.cancel();
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public ICallback getCallback() {
        return callback;
    }

    public WeakReference<OnGlobalExceptionListener> getOnGlobalExceptionListener() {
        return onGlobalExceptionListener;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public ExecuteMethod getExecuteMethod() {
        return executeMethod;
    }

    public DripLiteHttp getDripLiteHttp() {
        return dripLiteHttp;
    }

    public void setDripLiteHttp(DripLiteHttp dripLiteHttp) {
        this.dripLiteHttp = dripLiteHttp;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public int getMaxRedirectTimes() {
        return maxRedirectTimes;
    }

	/**
	 * 修改请求的url
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
