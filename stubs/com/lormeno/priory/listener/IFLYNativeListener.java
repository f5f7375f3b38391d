/*
 * Stand-in for part of the iFLYTEK ad SDK (packaged under com.lormeno.priory), which is not
 * present here. It loads no ad: every load ends in onAdFailed with AdError 70204 (no fill).
 */
package com.lormeno.priory.listener;

import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;

public interface IFLYNativeListener {
    void onAdLoaded(NativeDataRef ad);

    void onAdFailed(AdError error);

    void onConfirm();

    void onCancel();
}
