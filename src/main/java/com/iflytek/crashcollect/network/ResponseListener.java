package com.iflytek.crashcollect.network;

public interface ResponseListener<T> {
    void onResponse(T response);

    /**
     * errorCode is the HTTP status, or -1 when no answer came.
     */
    void onErrorResponse(int errorCode);
}
