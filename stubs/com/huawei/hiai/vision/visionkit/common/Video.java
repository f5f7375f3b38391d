/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.common;

public class Video {
    private String path;

    public Video(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
