/*
 * Wraps one request outcome together with its request id. success() stores the result with the
 * fixed success code, error() stores the given code with a null result, and isSuccess() tells the
 * two apart by comparing the code.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

/**
 * 请求返回包装类
 * @param <T>
 */
public class Response<T> {
    /** 成功错误码 */
    private static final String SUCCESS_ERROR_CODE = "000000";

    /** 请求返回结果 */
    public T result;

    /** 错误码 */
    public String errorCode;

    /** 此请求的id */
    public long requestId;

    /** 是否成功 */
    public boolean isSuccess(){
        // Comparing from the constant side means a null errorCode returns false instead of
        // throwing.
        return SUCCESS_ERROR_CODE.equals(errorCode);
    }

    public static <T> Response<T> success(long requestId, T result){
        return new Response<T>(requestId, result);
    }

    public static <T> Response<T> error(long requestId, String errorCode){
        return new Response<T>(requestId, errorCode);
    }

    private Response(long requestId, T result){
        this.result = result;
        this.errorCode = SUCCESS_ERROR_CODE;
        this.requestId = requestId;
    }

    private Response(long requestId, String errorCode){
        this.result = null;
        this.errorCode = errorCode;
        this.requestId = requestId;
    }
}
