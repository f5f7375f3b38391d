package com.iflytek.ys.core.request.config;

public interface ExtendedRequestConfig<BASE, PARAM, REQUEST, RESULT>
        extends RequestConfig<BASE, PARAM, REQUEST, RESULT> {

    /**
     * 执行任务
     */
    void execute();

    /**
     * 设置请求重试次数
     */
    void setRetryCount(int retryCount);

    /**
     * 设置请求参数
     *
     * @param params 请求参数
     */
    void setParams(PARAM params);

    /**
     * 取消任务
     */
    void cancel();

    /**
     * 释放任务
     */
    void release();

    /**
     * 设置请求tag
     */
    void setTag(String tag);

    /**
     * 重试
     */
    void retry();


    /**
     * 获取超时时长
     */
    long getTimeout();

}
