/*
 * The alphabet, indexed by 6-bit value, and the pad character, shared by both codec streams.
 */
package com.iflytek.ys.core.codec;

class Base64Constants {
    /** 用于指示如何将6位块映射到ASCII字符 */
    static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    // 最后一块如果没有3组bytes的话，就填此char
    static char PAD = '=';
}
