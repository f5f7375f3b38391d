package com.iflytek.readassistant.biz.resolve.config;

/**
 * 业务相关配置存放
 */
public class BizConfig {
    /**
     * Public and non-final, so any caller can change it.
     */
    public static int wordNum = 50;
    /**
     * the maximum length of body content
     */
    public static int maxContentLength = 1048576;

}
