/*
 * Adapts the Drip HTTP client to HttpRequest. Each instance builds its own client and one
 * DripResponseHandler, which reads the listener field when a response arrives and forwards the
 * response to it. Headers set beforehand are attached to every get or post, and post wraps the
 * body bytes with a content type taken from those headers.
 */
package com.iflytek.ys.core.request.http.impl;

import com.iflytek.drip.driphttpsdk.DripLiteHttp;
import com.iflytek.drip.driphttpsdk.interfaces.ICallback;
import com.iflytek.drip.driphttpsdk.request.body.ByteArrayBody;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.Map;

public class DripHttpRequest implements HttpRequest {

    private static final String TAG = "DripHttpRequest";
    private Map<String, String> headers;
    /**
     * Package-private so DripResponseHandler can reach it. It may be null, in which case responses
     * are dropped.
     */
    HttpRequestListener listener;
    private DripLiteHttp client;
    private ICallback callback = new DripResponseHandler(this);


    public DripHttpRequest() {
        // 连接与读取超时均为5000
        client = new DripLiteHttp.Builder()
                .connectTimeout(5000)
                .readTimeout(5000)
                .build();
    }

    @Override
    public void setListener(HttpRequestListener httpRequestListener) {
        listener = httpRequestListener;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void get(String url) {
        client.get()
                .url(url)
                .headers(headers)
                .build()
                .execute(callback);
    }

    @Override
    public void post(String url, byte[] body) {
        // The body is wrapped as a byte array so the content type can be set on it before posting.
        ByteArrayBody byteArrayBody = new ByteArrayBody(body);
        byteArrayBody.setContentType(contentType());
        client.post()
                .url(url)
                .headers(headers)
                .body(byteArrayBody)
                .build()
                .execute(callback);
    }

    /**
     * Falls back to application/octet-stream when no headers were set or their Content-Type entry
     * is missing or empty.
     */
    private String contentType() {
        if (headers == null) {
            return "application/octet-stream";
        }
        String context_type = headers.get("Content-Type");

        if (StringUtils2.isEmpty(context_type)) {
            return "application/octet-stream";
        }
        return context_type;
    }

    @Override
    public void cancel() {

    }

    @Override
    public long getRequestId() {
        return 0;
    }
}
