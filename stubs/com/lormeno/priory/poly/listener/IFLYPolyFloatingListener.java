/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory.poly.listener;

import com.ysst.ysad.floating.YsFloatingView;

public interface IFLYPolyFloatingListener {
    void onAdLoad(YsFloatingView view);

    void failed(int errorCode, String msg);

    void clicked();

    void exposure();

    void close(YsFloatingView view);
}
