/*
 * Supplies extra signature parameters computed from the target url, a timestamp, the body bytes
 * and the request object.
 */
package com.iflytek.ys.core.request.builder;

import com.iflytek.ys.core.request.http.HttpRequest;

import java.util.Map;

public interface SignatureProvider {
    /**
     * 根据请求信息生成签名参数
     */
    Map<String, String> sign(String url, long timestamp, byte[] body, HttpRequest httpRequest);
}
