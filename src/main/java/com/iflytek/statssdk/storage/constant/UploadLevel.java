/*
 * Integer upload levels: low is 1, mid is 2, high is 3.
 */
package com.iflytek.statssdk.storage.constant;

public class UploadLevel {
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
}
