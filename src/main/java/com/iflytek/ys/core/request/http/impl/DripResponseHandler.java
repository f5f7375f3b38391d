/*
 * Translates Drip client callbacks into HttpRequestListener calls on the owning DripHttpRequest.
 * Only success and failure are forwarded, so onResponseStart and onRequestEnd are never raised
 * from here.
 */
package com.iflytek.ys.core.request.http.impl;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.callback.ByteArrayCallback;
import com.iflytek.drip.driphttpsdk.response.Response;
import com.iflytek.ys.core.log.SdkLog;

class DripResponseHandler extends ByteArrayCallback {
    final DripHttpRequest request;

    DripResponseHandler(DripHttpRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(byte[] bytes, Response<byte[]> response) {

        SdkLog.debug("DripHttpRequest", "onSuccess()| result= " + bytes);
        if (request.listener != null) {
            request.listener.onResult(bytes, request);
        }
    }

    @Override
    public void onFailure(SDKException e) {
        // Error type, message and response message are joined into the info text, while the status
        // code becomes the error string; for example, a 404 gives the error "404".
        String errorMsg = " errorType:" + e.errorType
                + " ;errorMessage:" + e.errorMessage
                + " ;responseMessage:" + e.responseMessage;
        SdkLog.debug("DripHttpRequest", "onFailure()| statusCode= " + e.statusCode + errorMsg);
        if (request.listener != null) {
            request.listener.onError(String.valueOf(e.statusCode), errorMsg, request);
        }
    }
}
