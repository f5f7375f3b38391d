/*
 * Handles cutouts on OPPO ROMs. Detection asks the package manager for a vendor system feature.
 * The top inset is a fixed 80, and window opt-in does nothing beyond a null check.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

class OppoCutoutHelper implements CutoutHelper {
    private static final String TAG = "OppoCutoutHelper";
    @Override
    public boolean hasCutout(Activity activity) {
        if(activity == null) {
            return false;
        }
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public Rect getSafeInsets(Activity activity) {
        if(activity == null) {
            return null;
        }
        Rect r = new Rect();
        // This value is fixed and does not depend on the device or on what hasCutout returns.
        r.top = 80;
        return r;
    }

    @Override
    public void supportCutout(Activity activity) {
        if(activity == null) {
            return;
        }
    }
}
