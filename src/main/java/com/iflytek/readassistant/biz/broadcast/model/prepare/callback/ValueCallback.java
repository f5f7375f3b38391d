package com.iflytek.readassistant.biz.broadcast.model.prepare.callback;

import com.iflytek.readassistant.biz.broadcast.model.request.callback.ContentRequestCallback;

import java.util.List;

/**
 * 一组正文的请求回调
 */
public interface ValueCallback<T> extends ContentRequestCallback<List<T>> {

    /**
     * 请求取消后仍返回的结果
     */
    void handleCanceledResult(List<T> list);
}
