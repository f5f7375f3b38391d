/*
 * Bridges the Volley client's four callbacks to the wrapper's HttpRequestListener. It passes the
 * VolleyHttpRequest rather than the inner HttpSimpleRequest, so listeners see the same object they
 * issued.
 */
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
        // The listener is read at callback time, so a null listener simply drops the event, and
        // the same check guards all four methods.
        if (request.listener != null) {
            request.listener.onError(error, info, request);
        }
    }

    @Override
    public void onRequestEnd(HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onRequestEnd(request);
        }
    }

    @Override
    public void onResponseStart(HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onResponseStart(request);
        }
    }

    @Override
    public void onResult(byte[] data, HttpSimpleRequest httpRequest) {
        if (request.listener != null) {
            request.listener.onResult(data, request);
        }
    }
}
