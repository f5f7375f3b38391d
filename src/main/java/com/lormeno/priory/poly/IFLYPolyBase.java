/*
 * Initializes the Ys ad SDK and then this library's SDK with the application context, but only
 * when a context is given and the Ys SDK class loads at runtime; otherwise it logs an error and
 * returns.
 */
package com.lormeno.priory.poly;

import android.content.Context;

import com.lormeno.priory.IFLYAdSDK;
import com.lormeno.priory.utils.RequestWrapper;
import com.ysst.ysad.base.YsSDK;

public class IFLYPolyBase {
    public static void init(Context context) {
        if (null != context) {
            boolean isHasYsSdk;
            try {
                // Class.forName probes the optional Ys dependency; catching Throwable treats a
                // missing class and a linkage error the same way.
                Class.forName("com.ysst.ysad.base.YsSDK");
                isHasYsSdk = true;
            } catch (Throwable ignore) {
                isHasYsSdk = false;
            }
            if (!isHasYsSdk) {
                RequestWrapper.logError("IFLY_AD_SDK","no ys sdk");
                return;
            }

            YsSDK.init(context);
            IFLYAdSDK.init(context.getApplicationContext());
        }
    }
}
