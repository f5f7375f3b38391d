/*
 * Extends ResultCallback with a typed onResult method that delivers a successful value.
 */
package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.ys.core.callback.ResultCallback;

public interface ValueCallback2<T> extends ResultCallback<T> {
    /**
     * 正常的回调，带有查询的结果
     * @param result
     */
    public void onResult(T result);
}
