/*
 * Defines the contract each per-device cutout strategy implements: detect a cutout, report safe
 * insets, and let a window use the cutout area.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

public interface CutoutHelper {
    public boolean hasCutout(Activity activity);

    public Rect getSafeInsets(Activity activity);

    public void supportCutout(Activity activity);
}
