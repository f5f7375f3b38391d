/*
 * Carries one HTTP call's settings and runs it through a RequestTask, either handed to
 * TaskExecutor by enqueue or run on the calling thread by execute. Both paths first store the
 * ResponseHandler and register the request with RequestManager2 by tag, so it can later be
 * cancelled by tag. cancel raises a volatile flag that checkCancelled turns into a CANCEL
 * HttpException and reports to the handler; finished is set from outside through setFinished.
 */
package com.iflytek.drip.request;

import com.iflytek.drip.api.ErrorFilter;
import com.iflytek.drip.api.ResponseHandler;
import com.iflytek.drip.api.RetryPolicy;
import com.iflytek.drip.client.HttpClient;
import com.iflytek.drip.client.error.HttpException;
import com.iflytek.drip.http.RequestTask;
import com.iflytek.drip.http.TaskExecutor;
import com.iflytek.drip.request.body.ContentBody;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.FutureTask;

public class Request {
	
    private ResponseHandler responseHandler;
    private boolean finished;
    /**
     * Volatile so a cancel made on another thread is seen by the thread running the task.
     */
    private volatile boolean cancelled;
    private ExecutionMode mode;
    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;
    private ContentBody body;
    private Method method;
    private HttpClient client;
    private boolean retryEnabled = false;
    private int timeout ;
	private String tag;
	private RetryPolicy retryPolicy;
	/**
	 * Held weakly, so get() may return null once the filter is no longer referenced elsewhere.
	 */
	private WeakReference<ErrorFilter>  errorFilterRef;
	private Scheme scheme;
	
	
    public enum Method {
        GET, POST, PUT, DELETE, HEAD, PATCH;
    }
    public enum Scheme {
        HTTP, HTTPS
    }

    public enum ExecutionMode {
        SYNC, ASYNC
    }
    
	
    public Request(HttpClient client,String url,String tag,
    		Map<String, String> headers,
    		Map<String, String> params,ContentBody body
    		,boolean retryEnabled,RetryPolicy retryPolicy,WeakReference<ErrorFilter> errorFilterRef
    		,Method method,Scheme scheme,int timeout
    		) {
    	this.client = client;
    	this.url = url;
    	this.tag = tag;
    	this.headers = headers;
    	this.params = params;
    	this.body = body;
    	this.retryEnabled = retryEnabled;
    	this.retryPolicy = retryPolicy;
    	this.errorFilterRef = errorFilterRef;
        this.method = method;
        this.scheme = scheme;
        this.timeout = timeout;
    	
	}

	/**
	 * Throws from the moment cancel has run; code running the request can call it between steps to
	 * stop early.
	 */
	public void checkCancelled() throws HttpException {
        if (cancelled) {
            throw new HttpException(HttpException.ErrorType.CANCEL, "the request has been cancelled");
        }
    }

    public void enqueue(ResponseHandler responseHandler) {
    	
        // A null handler makes the call a silent no-op: nothing is registered or run.
        if (responseHandler == null) return;
        this.responseHandler = responseHandler;
        this.mode = ExecutionMode.ASYNC;

        // Registered before the task is submitted so cancelByTag can already reach it; requests
        // with a null tag are not tracked.
        RequestManager2.getInstance().add(this);
        
        RequestTask task = new RequestTask(this);

        try {
			TaskExecutor.getInstance().execute(new FutureTask<>(task,null));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	
    }
    public void execute(ResponseHandler responseHandler){
    	
    	if(responseHandler==null)return;
    	this.responseHandler = responseHandler;
    	this.mode = ExecutionMode.SYNC;
    	
    	RequestManager2.getInstance().add(this);
    	
    	// Runs on the calling thread, so execute returns only after the task has finished.
    	RequestTask task = new RequestTask(this);
    	
        //直接调用 task的run方法
    	task.run();
    }
    
    /**
     * Sets the flag before notifying the handler, so checkCancelled already throws by the time
     * onCancel runs.
     */
    public void cancel(){
    	cancelled = true;
    	//取消的结果 给回相应的处理器
        responseHandler.onCancel();
    }
    

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}
	public ResponseHandler getResponseHandler() {
		return responseHandler;
	}
	public WeakReference<ErrorFilter> getErrorFilterRef() {
		return errorFilterRef;
	}
	public String getTag() {
		return tag;
	}
    public boolean isFinished() {
		return finished;
	}
	/**
	 * RequestManager2 skips finished requests when cancelling by tag or cancelling all.
	 */
	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String getUrl() {
		return url;
	}
	public Map<String, String> getHeaders() {
		return headers;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public ContentBody getBody() {
		return body;
	}
	public Method getMethod() {
		return method;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	public ExecutionMode getExecutionMode() {
		return mode;
	}
    
	public HttpClient getClient() {
		return client;
	}
	
	public void setClient(HttpClient client) {
		this.client = client;
	}
	
	public Scheme getScheme() {
		return scheme;
	}
    
    
	public int getTimeout() {
		return timeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
