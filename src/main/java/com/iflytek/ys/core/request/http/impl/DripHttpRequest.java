package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.Map;

public class DripHttpRequest implements HttpRequest {

    private static final String TAG = "DripHttpRequest";
    private Map<String, String> headers;
    HttpRequestListener listener;
    private com.iflytek.drip.a.a_2 client;
    private com.iflytek.drip.a.f.b callback = new DripResponseHandler(this);


    public DripHttpRequest() {
        // 连接与读取超时均为5000
        client = new com.iflytek.drip.a.a_2.a_3()
                .a(5000)
                .b(5000)
                .a();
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
        ((com.iflytek.drip.a.b.a_2) client.e()
                .a(url))
                .c(headers)
                .a()
                .a(callback);
    }

    @Override
    public void post(String url, byte[] body) {
        com.iflytek.drip.a.h.a.a_2 byteArrayBody = new com.iflytek.drip.a.h.a.a_2(body);
        byteArrayBody.a(contentType());
        ((com.iflytek.drip.a.b.b) client.f()
                .a(url))
                .c(headers)
                .a(byteArrayBody)
                .a()
                .a(callback);
    }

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
    public void start() {

    }

    @Override
    public long getTimeout() {
        return 0;
    }
}
