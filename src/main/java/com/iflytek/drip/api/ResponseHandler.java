/*
 * Handles a request's result: parseResponse reads the connection into an ApiResponse, preprocess
 * transforms a parsed value, and onResponse, onError or onCancel report the outcome;
 * Request.cancel calls onCancel.
 */
package com.iflytek.drip.api;

import com.iflytek.drip.client.error.HttpException;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.response.ApiResponse;

import java.net.HttpURLConnection;

public interface ResponseHandler<T> {
	ApiResponse<T> parseResponse(HttpURLConnection connection,Request request,ApiResponse apiResponse)throws HttpException;
	T preprocess(T t);
    void onError(HttpException he);
    void onResponse(T t,ApiResponse<T> apiResponse);
    void onCancel();
}
