/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

/**
 * The four corners of a detected document.
 */
public class DocCoordinates {
    private Point topLeft;
    private Point topRight;
    private Point bottomLeft;
    private Point bottomRight;
}
