/*
 * Reports an ad exposure for the fragment's ad image view and logs only when the ad's onExposure
 * call returns true.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.util.Log;

import com.lormeno.priory.conn.NativeDataRef;

class ExposureRunnable implements Runnable {
    final BookShelfFragment fragment;
    final NativeDataRef ad;

    ExposureRunnable(BookShelfFragment fragment, NativeDataRef ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public void run() {
        if(this.ad.onExposure(this.fragment.adImage)) {
            Log.d("BookShelfFragment", "onExposure");
        }

    }
}
