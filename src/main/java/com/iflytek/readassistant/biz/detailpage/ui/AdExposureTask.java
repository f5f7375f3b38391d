/*
 * Runnable that adds a native ad to the browser page's list adapter, when one exists, and then
 * reports the ad's exposure against the activity's ad image view.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.util.Log;

import com.lormeno.priory.conn.NativeDataRef;

/**
 * 上传广告曝光任务
 */
class AdExposureTask implements Runnable {

    final BrowserActivity activity;
    final NativeDataRef nativeAd;

    AdExposureTask(BrowserActivity activity, NativeDataRef nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        if (activity.recyclerAdapter != null) {
            activity.recyclerAdapter.addAdItem(nativeAd);
        }
        // A true result only triggers a debug log; nothing else depends on it.
        boolean b = nativeAd.onExposure(activity.adImageView);
        if (b) {
            Log.d("BrowserActivity", "11111111onExposure");
        }
    }

}
