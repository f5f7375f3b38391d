/*
 * Integer codes naming the upload channels: main, second and debug.
 */
package com.iflytek.statssdk.storage.constant;

public class UploadChannel {
    public static final int CHANNEL_DEBUG = 5;
    public static final int CHANNEL_MAIN = 1;
    public static final int CHANNEL_SECOND = 2;
}
