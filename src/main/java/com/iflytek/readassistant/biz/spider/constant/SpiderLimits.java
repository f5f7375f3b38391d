package com.iflytek.readassistant.biz.spider.constant;

/**
 * Spider size limits; MAX_RAW_BYTES is 1024 * 1024 bytes, which is 1 MB.
 */
public class SpiderLimits {

    /**
     * 1MB
     */
    public static int MAX_RAW_BYTES = 1024 * 1024;

    /**
     * Not final, so any code may change these shared limits at runtime.
     */
    public static int MIN_TEXT_LENGTH = 50;
}
