/*
 * Forwards request outcomes null-safely: each method passes a result, an error or a cancel, with
 * its request id, to an IResultListener and does nothing when the listener is null, so callers
 * need no check.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.ys.core.resultlistener.IResultListener;

/**
 * 请求结果调度使用的公用方法
 */
public class ResultEventSender {

    public static <T> void notifyResult(IResultListener<T> listener, T result, long requestID) {
        if(listener != null) {
            listener.onResult(result, requestID);
        }
    }

    public static void notifyError(IResultListener<?> listener, String errID, String errDesc, long requestID) {
        if(listener != null) {
            listener.onError(errID, errDesc, requestID);
        }
    }

    public static void notifyCancel(IResultListener<?> listener, long requestID) {
        if(listener != null) {
            listener.onCancel(requestID);
        }
    }
}
