/*
 * Sends its uploads with the isRealtime flag set to true.
 */
package com.iflytek.statssdk.upmd;

public final class DeferredUploader extends BaseLogUploader {
    @Override
    protected final boolean isRealtime() {
        return true;
    }
}
