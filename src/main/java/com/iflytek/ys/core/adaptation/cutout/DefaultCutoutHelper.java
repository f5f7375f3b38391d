/*
 * Used when no known cutout API applies. It reports no cutout and null insets, and leaves the
 * window unchanged.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

class DefaultCutoutHelper implements CutoutHelper {
    @Override
    public boolean hasCutout(Activity activity) {
        return false;
    }

    @Override
    public Rect getSafeInsets(Activity activity) {
        return null;
    }

    @Override
    public void supportCutout(Activity activity) {
    }


}
