/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory.conn;

import android.view.View;

/**
 * A loaded native ad. None is ever loaded here, so no instance reaches the app.
 */
public class NativeDataRef {
    private String title;
    private String imgUrl;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The ad's id, as the app reports it in its ad statistics.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Reports the ad as shown in the view; false when it was not counted.
     */
    public boolean onExposure(View view) {
        return false;
    }

    public boolean onClick(View view) {
        return false;
    }
}
