/*
 * Receives a request's outcome, tagged with its request id: onResult with the parsed value, or
 * onError with an error code string.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

/**
 * @Description: 请求结果回调类
 *
 */
public interface ResultCallback<T> {

    void onResult(long requestId, T result);

    void onError(long requestId, String errCode);

}
