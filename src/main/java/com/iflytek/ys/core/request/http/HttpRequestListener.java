/*
 * Receives the outcome of an HttpRequest: errors with code and detail, response start, result
 * bytes, and request end.
 */
package com.iflytek.ys.core.request.http;

/**
 * 网络请求监听器
 *
 */
public interface HttpRequestListener {

    void onError(String error, String info, HttpRequest httpRequest);

    void onRequestEnd(HttpRequest httpRequest);

    void onResponseStart(HttpRequest httpRequest);

    void onResult(byte[] data, HttpRequest httpRequest);
}
