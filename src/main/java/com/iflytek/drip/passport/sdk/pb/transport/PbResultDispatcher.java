/*
 * Null-tolerant forwarders to a ResultCallback2: each method calls the matching callback only when
 * the handler is non-null, and dispatchRequestId forwards to onCancel.
 */
package com.iflytek.drip.passport.sdk.pb.transport;

import com.iflytek.ys.core.callback.ResultCallback2;

public class PbResultDispatcher {
    public static <T> void dispatchResult(ResultCallback2<T> handler, T response, long callerToken) {
        if (handler != null) {
            // The callerToken passes through unchanged so the receiver can match the result to its
            // request.
            handler.onResult(response, callerToken);
        }
    }

    public static void dispatchError(ResultCallback2<?> handler, String errCode, String desc, long callerToken) {
        if (handler != null) {
            handler.onError(errCode, desc, callerToken);
        }
    }

    public static void dispatchRequestId(ResultCallback2<?> handler, long callerToken) {
        if (handler != null) {
            handler.onCancel(callerToken);
        }
    }
}
