/*
 * Wraps an HttpSimpleRequest created by HttpRequestFactory for the given task type, and passes
 * headers, get, post, cancel and the id straight through to it.
 */
package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.http.factory.HttpRequestFactory;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;

import java.util.Map;

public class VolleyHttpRequest implements HttpRequest {

    private static final String TAG = "VolleyHttpRequest";
    private Map<String, String> headers;
    HttpRequestListener listener;
    private HttpSimpleRequest client;


    public VolleyHttpRequest(int taskType) {
        client = HttpRequestFactory.newSimpleRequestInstance(taskType, null);
    }


    @Override
    public void setListener(HttpRequestListener httpRequestListener) {
        listener = httpRequestListener;
        // Each call installs a fresh VolleyResponseHandler, so set the listener before get or post
        // for callbacks to reach it.
        client.setOnHttpRequestListener(new VolleyResponseHandler(this));
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
        // Null headers are kept locally but not pushed to the client, which leaves its previous
        // headers in place.
        if (headers != null) {
            client.setHeaders(headers);
        }
    }

    @Override
    public long getRequestId() {
        return client.getId();
    }

    @Override
    public void get(String url) {
        client.get(url);
    }

    @Override
    public void post(String url, byte[] body) {
        client.post(url, body);
    }

    @Override
    public void cancel() {
        client.cancel();
    }

}
