/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.video;

/**
 * Faces of one person found in a video.
 */
public class VideoFaceGroup {
    private int groupId;
}
