/*
 * Extends the basic request setup with transport choices: GET versus POST, the Drip versus Volley
 * client, request type, url and params, and submit(), which sends the configured request and
 * returns a long.
 */
package com.iflytek.ys.core.request.config;

public interface ExtendedRequestConfig<BASE, PARAM, REQUEST, RESULT>
        extends RequestConfig<BASE, PARAM, REQUEST, RESULT> {

    /**
     * 使用GET请求
     */
    void enableGet();

    /**
     * 设置请求类型
     */
    void setRequestType(int requestType);

    /**
     * 设置请求参数
     *
     * @param params 请求参数
     */
    void setParams(PARAM params);

    /**
     * 使用POST请求
     */
    void disableGet();

    /**
     * 使用Drip请求
     */
    void enableDrip();

    /**
     * 设置请求url
     */
    void setUrl(String url);

    /**
     * 使用Volley请求
     */
    void disableDrip();


    /**
     * 提交请求
     */
    long submit();

}
