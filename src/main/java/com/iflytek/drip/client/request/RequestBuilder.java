/*
 * Holds the fluent state shared by both request builders. The type parameter T lets each setter
 * return the concrete subclass, so chained calls keep subclass methods. Subclasses implement build
 * by passing these fields to a new Request.
 */
package com.iflytek.drip.client.request;

import com.iflytek.drip.api.ErrorFilter;
import com.iflytek.drip.api.RetryPolicy;
import com.iflytek.drip.client.HttpClient;
import com.iflytek.drip.http.DefaultRetryPolicy;
import com.iflytek.drip.request.Request;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {

    public final static int DEFAULT_TIMEOUT = 5 * 1000;

    protected HttpClient client;

    protected Map<String,String> headers;
    protected String url;
    protected Map<String,String> queryParams;
    protected Request.Method method; //请求方法
    /**
     * Requests default to the HTTP scheme unless setProtocol changes it.
     */
    protected Request.Scheme protocol = Request.Scheme.HTTP; //请求协议

    /**
     * retryCount and the DefaultRetryPolicy(1) dispatcher are separate settings; setRetryCount
     * does not rebuild the dispatcher.
     */
    protected int retryCount = 1;
    protected RetryPolicy dispatcher = new DefaultRetryPolicy(1);


    protected String tag; //请求tag

    /**
     * Held weakly so requests do not keep the ErrorFilter alive; if nothing else references it, it
     * may be collected before it is used.
     */
    protected WeakReference<ErrorFilter> callback;

    public RequestBuilder(HttpClient client, Request.Method method) {
        this.client = client;
        this.method = method;
    }

    public T setUrl(String url) {
        this.url = url;
        // Unchecked cast to the self type; it is correct only when a subclass declares itself as
        // T.
        return (T) this;
    }

    public T setTag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public T setDispatcher(RetryPolicy dispatcher) {
        this.dispatcher = dispatcher;
        return (T) this;
    }

    public T setCallback(ErrorFilter callback) {
        this.callback = new WeakReference<>(callback);
        return (T) this;
    }

    public T setHeaders(Map<String, String> headers) {
        // Stores the caller's map itself, so a later addHeader modifies that same map.
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        if (headers == null) {
            // Created lazily in insertion order; adding an existing name replaces its value.
            headers = new LinkedHashMap<>();
        }
        headers.put(name, value);
        return (T) this;
    }

    public T setProtocol(Request.Scheme protocol) {
        this.protocol = protocol;
        return (T) this;
    }

    public T setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return (T) this;
    }

    public abstract Request build();
}
