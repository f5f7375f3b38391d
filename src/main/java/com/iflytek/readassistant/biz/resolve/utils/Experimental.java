package com.iflytek.readassistant.biz.resolve.utils;

/**
 * Mark the component as experimental.
 */
public @interface Experimental {
}
