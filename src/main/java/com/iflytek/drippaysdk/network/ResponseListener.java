package com.iflytek.drippaysdk.network;

/**
 * Answer of an OsspRequest, on the SDK's background thread.
 */
public interface ResponseListener {
    void onResponse(OsspRequest ossRequest, String response);

    void onErrorResponse(OsspRequest ossRequest, String errorMsg);
}
