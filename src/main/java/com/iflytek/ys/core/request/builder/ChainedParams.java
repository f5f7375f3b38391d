/*
 * Defines a chainable key-value sink whose put returns a builder for further calls.
 */
package com.iflytek.ys.core.request.builder;

/**
 * 链式构造对象，用于服务端要求key-value的构造类
 *
 */
public interface ChainedParams {

    ChainedParams put(String key, String value);
}
