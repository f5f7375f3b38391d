/*
 * Provides one process-wide entry point for native ads. init starts the ad SDK only when the
 * global config selects it, and requestAd loads a native ad for type 1 unless the user is a
 * member. All SDK events reach a single AdsNativeListener built with this manager, which forwards
 * them to whatever AdsListener the latest requestAd call stored, so each new request also
 * redirects events from earlier ads.
 */
package com.iflytek.readassistant.biz.ads.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.ys.core.log.SdkLog;
import com.lormeno.priory.IFLYAdSDK;
import com.lormeno.priory.IFLYNativeAd;
import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;
import com.lormeno.priory.listener.IFLYNativeListener;

import java.lang.ref.WeakReference;

public class AdsManager {
    private static final String TAG = "AdsManager";
    public static AdsManager instance;
    private IFLYNativeAd nativeAd;
    AdsListener listener;
    private IFLYNativeListener nativeListener = new AdsNativeListener(this);

    private AdsManager() {
    }

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }

        }
        return instance;
    }

    public void init(Context context) {
        // The key defaults to "youlianghui" when unset, so the SDK is initialised only when the
        // config holds "iflytekCloud".
        String adPushSettings = GlobalConfigHelper.getInstance().getConfig(
                "ad_push_setting", "youlianghui");
        if (adPushSettings.equals("iflytekCloud")) {
            IFLYAdSDK.init(context);
        }
    }

    public void requestAd(int adtype, Activity activity, View ownerView, ViewGroup view, String appid,
                          AdsListener listener) {
        // Stored before the member check because the failure below reaches the caller only through
        // this field, via AdsNativeListener.
        this.listener = listener;
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        if (VipInfoManager.getInstance().isMember()) {
            if (nativeListener != null) {
                // Members get no ad: code 100 is reported as a load failure to the listener just
                // stored, and nothing is requested.
                AdError adError = new AdError(100, "current user is vip");
                nativeListener.onAdFailed(adError);

            }
            return;
        }
        // Only type 1 is handled; any other type stores the listener and returns with no request
        // and no callback.
        if (adtype == 1) {
            SdkLog.debug(TAG, "mIflytekAd request ads: ");
            nativeAd = new IFLYNativeAd((Context) weakActivity.get(), appid, nativeListener);
            nativeAd.setParameter("download_alert", true);
            nativeAd.setParameter("app_ver", "1.0");
            nativeAd.setParameter("oaid", "");
            nativeAd.setParameter("debug_mode", false);
            nativeAd.loadAd();
        }
    }

    /**
     * Drops only the ad reference; the stored listener stays and still receives anything the
     * native listener forwards.
     */
    public void release() {
        nativeAd = null;
    }

    /**
     * Callbacks for an ad request; AdsNativeListener forwards four of them: load, failure, confirm
     * and cancel.
     */
    public interface AdsListener {
        void onAdShown();

        void onAdClicked();

        void onAdClosed();

        void onAdExposed();

        void onConfirm();

        void onCancel();

        void onTimeRemaining(long millis);

        void onAdLoaded(NativeDataRef nativeDataRef);

        void onAdFailed(AdError adError);
    }
}
