/*
 * Holds the fields that each concrete builder reads in build(). Every setter stores its argument
 * and returns this cast to T, so calls chain on the subclass type. url is the only setter with a
 * side effect, since it may switch protocol to HTTPS.
 */
package com.iflytek.drip.driphttpsdk.builder;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.interfaces.OnGlobalExceptionListener;
import com.iflytek.drip.driphttpsdk.interfaces.RetryPolicy;
import com.iflytek.drip.driphttpsdk.request.Request;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the settings of one request; T is the concrete builder, so the setters chain.
 * By default a timed-out request is tried once more and up to 3 redirects are followed.
 */
@SuppressWarnings("unchecked")
public abstract class RequestBuilder<T extends RequestBuilder> {
    protected DripLiteHttp dripLiteHttp;
    protected String url;
    protected String tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Counts on its own field: it returns true the first time (0 < 1) and false from then on,
     * whatever the exception. Each builder instance gets its own policy object.
     */
    protected RetryPolicy retryPolicy = new RetryPolicy() {
        private int retries;

        @Override
        public boolean retry(SDKException exception) {
            return retries++ < 1;
        }
    };
    protected WeakReference<OnGlobalExceptionListener> onGlobalExceptionListener;
    protected Request.RequestMethod method;
    protected Request.Protocol protocol = Request.Protocol.HTTP;
    protected int maxRedirectTimes = 3;

    public RequestBuilder(DripLiteHttp dripLiteHttp, Request.RequestMethod method) {
        this.dripLiteHttp = dripLiteHttp;
        this.method = method;
    }

    /**
     * The protocol follows the url's scheme.
     */
    public T url(String url) {
        this.url = url;
        if (url != null && url.toLowerCase().startsWith("https")) {
            protocol = Request.Protocol.HTTPS;
        }
        return (T) this;
    }

    public T tag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * Keeps the caller's map.
     */
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        // A LinkedHashMap is made only when no map is held yet, so headers keep their insertion
        // order. After headers() has been called, addHeader writes into the caller's map, and a
        // header with the same name replaces the earlier value.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(name, value);
        return (T) this;
    }

    public T retryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return (T) this;
    }

    /**
     * Held weakly; the caller keeps its own reference.
     */
    public T onGlobalExceptionListener(OnGlobalExceptionListener listener) {
        this.onGlobalExceptionListener = new WeakReference<>(listener);
        return (T) this;
    }

    public T maxRedirectTimes(int maxRedirectTimes) {
        this.maxRedirectTimes = maxRedirectTimes;
        return (T) this;
    }

    public abstract Request build();
}
