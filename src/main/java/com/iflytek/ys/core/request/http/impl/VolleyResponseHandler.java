package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;

class VolleyResponseHandler implements OnHttpRequestListener {
    final VolleyHttpRequest request;

    VolleyResponseHandler(VolleyHttpRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String error, String info, HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onError2(error, info, request);
        }
    }

    @Override
    public void onRequestEnd(HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onStart(request);
        }
    }

    @Override
    public void onResponseStart(HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onFinish(request);
        }
    }

    @Override
    public void onResult(byte[] data, HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onSuccess(data, request);
        }
    }
}
