// Stand-in for the YS ad SDK's YsFloatingAd (com.ysst.ysad.floating), an outside ad service that
// no registry serves. It loads no ad: every load answers failed(20204, "ad no fill") on the main
// thread.
package com.ysst.ysad.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ysst.ysad.listener.YsFloatingListener;

public class YsFloatingAd {
    // the SDK's code for "no ad to show"
    private static final int ERROR_NO_FILL = 20204;
    private YsFloatingListener mListener;

    public YsFloatingAd(Activity activity, String appId, String posId, YsFloatingListener listener) {
        mListener = listener;
    }

    /** Extra settings for the ad request; none matter when no ad is loaded. */
    public void setExternalParam(String key, Object[] values) {
    }

    public void loadAndPresentAd(ViewGroup container) {
        final YsFloatingListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failed(ERROR_NO_FILL, "ad no fill");
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
