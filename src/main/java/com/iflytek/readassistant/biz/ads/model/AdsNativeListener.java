/*
 * Bridges the ad SDK's native-ad callbacks to the AdsManager that created it, logging each event
 * under the manager's tag. The manager's listener field is read on every event rather than
 * captured once, so events go to the listener of the most recent request. They are dropped
 * silently when no listener has been set.
 */
package com.iflytek.readassistant.biz.ads.model;

import com.iflytek.ys.core.log.SdkLog;
import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;
import com.lormeno.priory.listener.IFLYNativeListener;

class AdsNativeListener implements IFLYNativeListener {
    final AdsManager manager;

    AdsNativeListener(AdsManager adsManager) {
        manager = adsManager;
    }

    @Override
    public void onAdLoaded(NativeDataRef ref) {
        SdkLog.debug("AdsManager", "onAdLoaded() ");
        if (manager.listener != null) {
            manager.listener.onAdLoaded(ref);
        }
    }

    @Override
    public void onAdFailed(AdError adError) {
        SdkLog.debug("AdsManager", "onAdFailed() ");
        if (manager.listener != null) {
            manager.listener.onAdFailed(adError);
        }
    }

    @Override
    public void onConfirm() {
        SdkLog.debug("AdsManager", "onConfirm() ");
        if (manager.listener != null) {
            manager.listener.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        SdkLog.debug("AdsManager", "onCancel() ");
        if (manager.listener != null) {
            manager.listener.onCancel();
        }
    }
}
