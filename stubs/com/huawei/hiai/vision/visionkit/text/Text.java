/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.text;

/**
 * Recognised text (read from the engine's JSON).
 */
public class Text {
    private String value;

    public String getValue() {
        return value;
    }
}
