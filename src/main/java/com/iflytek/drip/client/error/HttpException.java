/*
 * Describes a failed request with a category, an HTTP status code, message text and the
 * ApiResponse gathered so far. Each constructor fills a different subset of these fields, so
 * readers should not assume all are set.
 */
package com.iflytek.drip.client.error;

import com.iflytek.drip.response.ApiResponse;

/**
 * 网络问题异常
 */
public class HttpException extends Exception {

    //1. 错误代号、2. 错误任务
    public int statusCode;
    /**
     * Defaults apply to whatever a constructor leaves out: type stays SERVER and response stays an
     * empty ApiResponse.
     */
    public ErrorType type = ErrorType.SERVER;
    public String message = "";
    public String detail = "";

    public ApiResponse response = new ApiResponse();

    /**
     * Used for non-2xx/3xx status codes; type keeps its SERVER default and the text goes into
     * message, leaving detail empty.
     */
    public HttpException(int statusCode,String detail,ApiResponse response){
        super(detail);
        this.statusCode = statusCode;
        this.message = detail;
        this.response = response;
    }

    /**
     * Leaves statusCode at 0 and response as a fresh empty ApiResponse; the text goes into detail.
     */
    public HttpException(ErrorType type, String detail) {
        super(detail);
        this.type = type;
        this.detail = detail;
    }

    public HttpException(ErrorType type, String detail,ApiResponse response) {
        super(detail);
        this.type = type;
        this.detail = detail;
        this.response=response;
    }

    public enum ErrorType {
        /**
         * User cancelled request
         */
        CANCEL,
        /**
         * Socket Timeout
         */
        TIMEOUT,
        /**
         * A redirection happened
         */
        REDIRECT,
        /**
         * Http error (status code)
         */
        SERVER,
        /**
         * Network error
         */
        IO,
        /**
         * Any error during manually building request
         */
        MANUAL,
        /**
         * Others
         */
        UNKNOWN,

    }
}
