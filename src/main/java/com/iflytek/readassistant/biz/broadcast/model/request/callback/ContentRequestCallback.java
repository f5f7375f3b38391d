package com.iflytek.readassistant.biz.broadcast.model.request.callback;

/**
 * 正文请求的结果回调
 */
public interface ContentRequestCallback<T> {

    /**
     * 请求成功
     */
    void onResult(T result);

    /**
     * 请求失败
     */
    void onError(String errorCode, String errorDesc);

    /**
     * 请求取消
     */
    void onCancel();
}
