package com.iflytek.readassistant.biz.spider.constant;

/**
 * Spider size limits; bufferSize is 1024 * 1024 bytes, which is 1 MB.
 */
public class SpiderLimits {

    /**
     * 1MB
     */
    public static int bufferSize = 1024 * 1024;

    /**
     * Not final, so any code may change these shared limits at runtime.
     */
    public static int batchSize = 50;
}
