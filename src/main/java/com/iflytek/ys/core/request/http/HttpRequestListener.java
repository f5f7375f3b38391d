package com.iflytek.ys.core.request.http;

/**
 * 网络请求监听器
 *
 */
public interface HttpRequestListener {

    void onError2(String error, String info, HttpRequest httpRequest);

    void onStart(HttpRequest httpRequest);

    void onFinish(HttpRequest httpRequest);

    void onSuccess(byte[] data, HttpRequest httpRequest);
}
