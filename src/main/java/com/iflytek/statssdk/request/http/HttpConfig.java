/*
 * Connect and read timeouts shared by every Request; init sets both to 15 s only while still
 * unset.
 */
package com.iflytek.statssdk.request.http;

/**
 * Timeouts of the stats requests.
 */
public class HttpConfig {
    static volatile int connectTimeout;
    static volatile int readTimeout;

    public static void init() {
        if (connectTimeout == 0) {
            connectTimeout = 15 * 1000;
            readTimeout = 15 * 1000;
        }
    }
}
