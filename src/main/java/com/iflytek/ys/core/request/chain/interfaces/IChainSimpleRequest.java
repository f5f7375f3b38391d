package com.iflytek.ys.core.request.chain.interfaces;

/**
 * 简单请求链
 */
public interface IChainSimpleRequest<BASE, PARAM, REQUEST, RESULT> extends IRequestConfig<BASE, PARAM, REQUEST, RESULT> {
    /**
     * 自定义参数
     * 不使用公共参数，只用自定义参数来请求
     *
     * @param customParam
     */
    void customParam(PARAM customParam);

    /**
     * 分帧请求
     */
    void drip();

    /**
     * Get请求
     */
    void get();

    /**
     * http post请求
     */
    void post();

    /**
     * 开始请求
     */
    long startRequest();

    /**
     * 设置请求客户端类型
     */
    void type(int type);

    /**
     * 请求Url
     *
     * @param url
     */
    void url(String url);

    /**
     * Volley封装请求
     */
    void volley();
}
