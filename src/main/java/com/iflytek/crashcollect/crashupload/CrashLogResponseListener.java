/*
 * Adapts the network layer's callbacks to CrashLogUploader. A received response goes to
 * handleResponse for parsing, and a transport error is passed on as a failure with its error code
 * and an empty message, both to the same UploadListener.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.network.NetworkResponse;
import com.iflytek.crashcollect.network.ResponseListener;
import com.iflytek.crashcollect.util.Logging;

class CrashLogResponseListener implements ResponseListener<NetworkResponse> {
    final CrashLogUploader owner;
    final UploadListener listener;

    CrashLogResponseListener(CrashLogUploader owner, UploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        Logging.d("CrashLogUploadHelper", "uploadCrash.onResponse");
        owner.handleResponse(response, listener);
    }

    @Override
    public void onErrorResponse(int errorCode) {
        Logging.d("CrashLogUploadHelper", "uploadCrash.onErrorResponse");
        owner.notifyFailed(listener, errorCode, "");
    }
}
