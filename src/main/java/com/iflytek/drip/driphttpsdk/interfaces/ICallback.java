package com.iflytek.drip.driphttpsdk.interfaces;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.driphttpsdk.request.Request;
import com.iflytek.drip.driphttpsdk.response.Response;

import java.net.HttpURLConnection;

/**
 * Reads the answer of a request and receives its outcome: onSuccess with the parsed result, or
 * onFailure.
 */
public interface ICallback<T> {
    Response<T> parse(HttpURLConnection connection, Request request, Response response) throws SDKException;

    T onPreHandleResult(T result);

    void onSuccess(T result, Response<T> response);

    void onFailure(SDKException exception);

    void cancel();
}
