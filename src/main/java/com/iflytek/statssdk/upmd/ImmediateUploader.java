/*
 * Sends its uploads with the isRealtime flag set to false.
 */
package com.iflytek.statssdk.upmd;

public final class ImmediateUploader extends BaseLogUploader {
    @Override
    protected final boolean isRealtime() {
        return false;
    }
}
