/*
 * Abstracts one HTTP request: set headers and a listener, then call get or post, with cancel and a
 * request id.
 */
package com.iflytek.ys.core.request.http;

import java.util.Map;

/**
 * 网络请求接口
 *
 */
public interface HttpRequest {
    void setHeaders(Map<String, String> headers);

    long getRequestId();

    void get(String url);

    void post(String url, byte[] bytes);

    void cancel();

    void setListener(HttpRequestListener httpRequestListener);

}
