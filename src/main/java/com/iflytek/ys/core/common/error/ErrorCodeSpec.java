package com.iflytek.ys.core.common.error;

/**
 * Marks a class of error code constants.
 */
public interface ErrorCodeSpec {
}
