/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory;

import android.content.Context;

public class IFLYAdSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
