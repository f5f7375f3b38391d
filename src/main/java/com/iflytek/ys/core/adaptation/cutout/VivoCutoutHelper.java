/*
 * Handles cutouts on vivo ROMs. Detection calls FtFeature.isFeatureSupport through reflection with
 * featureId. Insets are always zero, and window opt-in does nothing beyond a null check.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Method;

class VivoCutoutHelper implements CutoutHelper {
    private static final String TAG = "VivoCutoutHelper";
    private static final int featureId= 0x00000020;

    @Override
    public boolean hasCutout(Activity activity) {
        if(activity == null) {
            return false;
        }
        boolean hasCut = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class ftFeatureCls = cl.loadClass("android.util.FtFeature");
            Method isFeatureSupport  = ftFeatureCls.getMethod("isFeatureSupport",int.class);
            // If the class or method is missing, or the call throws, the error is logged and the
            // method returns false.
            hasCut = (boolean) isFeatureSupport.invoke(ftFeatureCls,featureId);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "hasCutout()| error happened", e);
        }
        return hasCut;
    }

    @Override
    public Rect getSafeInsets(Activity activity) {
        if(activity == null) {
            return null;
        }
        Rect r = new Rect();
        // Callers reading top therefore see no inset, even when hasCutout returns true.
        r.top = 0;
        return r;
    }

    @Override
    public void supportCutout(Activity activity) {
        if(activity == null) {
            return;
        }
    }
}
