/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lormeno.priory.config.AdError;
import com.lormeno.priory.listener.IFLYNativeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A native ad slot. loadAd answers, on the main thread, that no ad is available.
 */
public class IFLYNativeAd {
    private final Context context;
    private final String adUnitId;
    private final IFLYNativeListener listener;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        params.put(key, value);
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(new AdError(AdError.ERROR_NO_FILL, "no ad"));
            }
        });
    }
}
