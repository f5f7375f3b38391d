/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.text;

import android.graphics.Rect;

/**
 * Settings of a text detection, sent to the engine as JSON.
 */
public class TextConfiguration {
    private int engineType = 196609;
    private Rect roi;
    private int oriImageWidth;
    private int oriImageHeight;

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public Rect getROI() {
        return roi;
    }

    public void setROI(Rect roi) {
        this.roi = roi;
    }

    public void setOriImageWidth(int oriImageWidth) {
        this.oriImageWidth = oriImageWidth;
    }

    public void setOriImageHeight(int oriImageHeight) {
        this.oriImageHeight = oriImageHeight;
    }
}
