package com.iflytek.drip.driphttpsdk.Exception;

import com.iflytek.drip.driphttpsdk.response.Response;

/**
 * The fields start as empty strings and an empty Response, so they are non-null unless a
 * constructor is given null.
 */
public class SDKException extends Exception
{
    public enum ErrorType
    {
        CANCEL, // 请求被取消
        TIMEOUT, // 超时
        REDIRECT, // 重定向错误
        SERVER, // 服务器错误
        IO, // IO流中出现问题
        MANUAL, // 手动抛的
        //除以上错误外都是未知错误
        UNKNOWN
    };

    public ErrorType errorType;

    public int statusCode; // http 状态码

    public String responseMessage = "";// liteHttp根据request中的response描述下异常信息

    public String errorMessage = "";

    public Response response = new Response();

    /**
     * 手动抛出异常调用
     * 
     * @param errorType
     * @param errorMessage 自定义的异常信息
     */
    public SDKException(ErrorType errorType, String errorMessage)
    {
        // statusCode stays 0 and responseMessage stays empty.
        super(errorMessage);
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    /**
     * 手动抛出异常调用
     * 
     * @param errorType
     * @param errorMessage 自定义的异常信息
     * @param response 保存异常或本次网络请求返回的完整信息
     */
    public SDKException(ErrorType errorType, String errorMessage, Response response)
    {
        super(errorMessage);
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.response = response;
    }

    /**
     * 
     * @param statusCode http响应码
     * @param message
     * @param response 网络请求返回信息
     */
    public SDKException(int statusCode, String message, Response response)
    {
        super(message);
        // Any status-code failure is classed as SERVER. The message goes to responseMessage, and
        // errorMessage stays empty.
        this.errorType = ErrorType.SERVER;
        this.statusCode = statusCode;
        this.responseMessage = message;
        this.response = response;
    }
}
