package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.log.SdkLog;

class DripResponseHandler extends com.iflytek.drip.a.c.b {
    final DripHttpRequest request;

    DripResponseHandler(DripHttpRequest request) {
        this.request = request;
    }

    @Override
    public void a(byte[] bytes, com.iflytek.drip.a.i.a_2<byte[]> response) {

        SdkLog.debug("DripHttpRequest", "onSuccess()| result= " + bytes);
        if (request.listener != null) {
            request.listener.onSuccess(bytes, request);
        }
    }

    @Override
    public void a(com.iflytek.drip.a.a.a_2 e) {
        String errorMsg = " errorType:" + e.d
                + " ;errorMessage:" + e.c
                + " ;responseMessage:" + e.b;
        SdkLog.debug("DripHttpRequest", "onFailure()| statusCode= " + e.a + errorMsg);
        if (request.listener != null) {
            request.listener.onError2(String.valueOf(e.a), errorMsg, request);
        }
    }
}
