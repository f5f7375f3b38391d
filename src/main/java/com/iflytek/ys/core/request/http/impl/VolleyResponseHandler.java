package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.download.listener.DownloadTaskListener;
import com.iflytek.ys.core.download.task.DownloadTask;

class VolleyResponseHandler implements DownloadTaskListener {
    final VolleyHttpRequest request;

    VolleyResponseHandler(VolleyHttpRequest request) {
        this.request = request;
    }

    @Override
    public void onError2(String error, String info, DownloadTask httpRequest) {
        if (request.listener != null) {
            request.listener.onError2(error, info, request);
        }
    }

    @Override
    public void onStart(DownloadTask httpRequest) {
        if (request.listener != null) {
            request.listener.onStart(request);
        }
    }

    @Override
    public void onFinish(DownloadTask httpRequest) {
        if (request.listener != null) {
            request.listener.onFinish(request);
        }
    }

    @Override
    public void onSuccess(byte[] data, DownloadTask httpRequest) {
        if (request.listener != null) {
            request.listener.onSuccess(data, request);
        }
    }
}
