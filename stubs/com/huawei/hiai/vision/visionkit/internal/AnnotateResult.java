/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.internal;

/**
 * The engine's answer as JSON text.
 */
public class AnnotateResult {
    private String result;

    public AnnotateResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
