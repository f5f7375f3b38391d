/*
 * Adapts network callbacks to HeartbeatUploader. A received response is judged by handleResponse,
 * while a transport error becomes a failure carrying the network error code and an empty message,
 * sent to the same UploadListener.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.network.NetworkResponse;
import com.iflytek.crashcollect.network.ResponseListener;
import com.iflytek.crashcollect.util.Logging;

class HeartbeatResponseListener implements ResponseListener<NetworkResponse> {
    final HeartbeatUploader owner;
    final UploadListener listener;

    HeartbeatResponseListener(HeartbeatUploader owner, UploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        Logging.d("HeartbeatUploadHelper", "uploadCrash.onResponse");
        owner.handleResponse(response, listener);
    }

    @Override
    public void onErrorResponse(int errorCode) {
        Logging.d("HeartbeatUploadHelper", "uploadCrash.onErrorResponse");
        owner.notifyFailed(listener, errorCode, "");
    }
}
