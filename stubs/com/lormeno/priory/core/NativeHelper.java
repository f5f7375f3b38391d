/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lormeno.priory.config.AdError;
import com.lormeno.priory.listener.IFLYNativeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the iFLYTEK ad for a poly ad slot. prepare answers, on the main thread, that no ad is
 * available.
 */
public class NativeHelper {
    private final Activity activity;
    private final String posId;
    private final IFLYNativeListener listener;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public NativeHelper(Activity activity, String posId, IFLYNativeListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public void prepare() {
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
