// Stand-in for the YS ad SDK's YsNativeAd (com.ysst.ysad.nativ), an outside ad service that no
// registry serves. It loads no ad: every load answers failed(20204, "ad no fill") on the main
// thread.
package com.ysst.ysad.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ysst.ysad.listener.YsNativeListener;

public class YsNativeAd {
    // the SDK's code for "no ad to show"
    private static final int ERROR_NO_FILL = 20204;
    private YsNativeListener mListener;

    public YsNativeAd(Activity activity, String appId, String posId, YsNativeListener listener) {
        mListener = listener;
    }

    /** Extra settings for the ad request; none matter when no ad is loaded. */
    public void setExternalParam(String key, Object[] values) {
    }

    public void loadAd() {
        answerNoFill();
    }

    public void loadAndPresentAd(ViewGroup container) {
        answerNoFill();
    }

    /** Shows a loaded ad; there never is one. */
    public void showAd(ViewGroup container, YsNativeView view) {
    }

    public void destroy() {
        mListener = null;
    }

    private void answerNoFill() {
        final YsNativeListener listener = mListener;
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
}
