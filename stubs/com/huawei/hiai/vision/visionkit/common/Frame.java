/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

/**
 * An image to detect in.
 */
public class Frame {
    private Bitmap bitmap;
    private Bitmap targetBitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The bitmap scaled for the engine; the original bitmap when none was made.
     */
    public Bitmap getTargetBitmap() {
        return targetBitmap != null ? targetBitmap : bitmap;
    }
}
