/*
 * Holds the outcome of one request: decoded data on success, or an error code with null data.
 * isSuccess compares against the fixed code "000000", which ofData always sets. ofError given
 * "000000" would also read as success, which is why ProtobufRequest recodes that code.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

/**
 * @Description: 请求结果封装类.
 *
 */

public class Result<T> {
    public T data;
    public String errorCode;
    public long requestId;

    public boolean isSuccess() {
        return "000000".equals(errorCode);
    }

    public static <T> Result<T> ofData(long requestId, T data) {
        // The raw constructor call still selects the data constructor, since an argument of type T
        // does not match the String parameter.
        return new Result(requestId, data);
    }

    public static <T> Result<T> ofError(long requestId, String errorCode) {
        return new Result<T>(requestId, errorCode);
    }

    private Result(long requestId, T data) {
        this.data = data;
        this.errorCode = "000000";
        this.requestId = requestId;
    }

    private Result(long requestId, String errorCode) {
        this.data = null;
        this.errorCode = errorCode;
        this.requestId = requestId;
    }
}
