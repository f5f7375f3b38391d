/*
 * Receives a generated crash log as a single string.
 */
package com.iflytek.ys.common.crash;

public interface ICrashLogCallback {
    void onCrashLogGenerated(String crashLog);
}
