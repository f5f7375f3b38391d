/*
 * Exposes one lazily built, process-wide Adaptation that forwards each cutout call to a helper,
 * logging the call and its result. CutoutFactory chooses that helper once, when the singleton is
 * constructed.
 */
package com.iflytek.ys.core.adaptation;

import android.app.Activity;
import android.graphics.Rect;

import com.iflytek.ys.core.adaptation.cutout.CutoutFactory;
import com.iflytek.ys.core.adaptation.cutout.CutoutHelper;
import com.iflytek.ys.core.log.SdkLog;

public class AdaptationManager implements Adaptation {
    private static final String TAG = "AdaptationManager";
    private AdaptationManager() {
        // Device and ROM detection runs only here, so its result is fixed for the life of the
        // process.
        cutoutHelper = CutoutFactory.create();
    }
    private static Adaptation instance;
    public static Adaptation getInstance() {
        // The check is repeated inside the lock so that two threads racing on the first call
        // construct only one instance.
        if (instance == null) {
            synchronized (AdaptationManager.class) {
                if (instance == null) {
                    instance = new AdaptationManager();
                }
            }
        }
        return instance;
    }

    private CutoutHelper cutoutHelper;

    @Override
    public boolean hasCutout(Activity activity) {
        boolean hasCut = cutoutHelper.hasCutout(activity);
        SdkLog.debug(TAG, "hasCutout()| hasCutout= " + hasCut);
        return hasCut;
    }

    @Override
    public Rect  getSafeInsets(Activity activity) {
        Rect rect = cutoutHelper.getSafeInsets(activity);
        SdkLog.debug(TAG, "getSafeInsets()| rect= " + rect);
        return rect;
    }
    @Override
    public void supportCutout(Activity activity) {
        SdkLog.debug(TAG, "supportCutout()");
        cutoutHelper.supportCutout(activity);
    }

}
