package com.iflytek.readassistant.biz.common.model.request.model;

/**
 * 请求返回回调
 */
public interface ResponseListener<T> {
    /**
     * 请求成功返回
     * @param requestId 此请求id
     * @param response 返回结果
     */
    void onResponse(long requestId, T response);

    /**
     * 请求失败
     * @param requestId 此请求id
     * @param errorCode 错误码
     */
    void onErrorResponse(long requestId, String errorCode);
}
