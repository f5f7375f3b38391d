package com.iflytek.statssdk.request.http;

/**
 * Stages of a stats request, called on the request's thread.
 */
public interface RequestCallback {
    void onPrepare(Request request);

    void onStart(Request request);

    void onFirstByte(Request request);

    void onStageComplete(Request request, String errorId);

    void onFinish(Request request);

    void onResponse(Request request, byte[] responseData);

    /**
     * @param errorId   HTTP status, or -1 when no answer came
     * @param errorType 1 for a connection failure, 2 for an HTTP error
     */
    void onErrorResponse(Request request, int errorId, int errorType, String errMsg);
}
