/*
 * Adapter passed to DownloadTaskFactory.createRequest that supplies the Android context for a
 * ProtobufRequest. It keeps a reference back to the request, and getKey always returns null.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import android.content.Context;

import com.iflytek.ys.core.http.request.DownloadCallback;

/**
 * @Description: http请求附带参数
 *
 */
class RequestContext implements DownloadCallback {
    final ProtobufRequest request;
    final Context context;

    RequestContext(ProtobufRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getKey() {
        return null;
    }
}
