/*
 * No-op cutout helper that reports no cutout, gives null safe insets and leaves the window
 * unchanged.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Desc: 空实现
 */
class EmptyCutoutHelper implements ICutoutHelper {
    @Override
    public Rect getSafeInsets(Activity activity) {
        // The interface allows null, so callers must check before reading insets.
        return null;
    }

    @Override
    public boolean hasCutout(Activity activity) {
        return false;
    }

    @Override
    public void supportCutout(Activity activity) {
    }
}
