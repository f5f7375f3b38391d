/*
 * Runs a native ad request on two paths: the Ys native ad, and this library's NativeHelper, whose
 * results are handed to the Ys ad. The constructor creates both. NativeHelper is wired to the
 * internal nativeListener, and the Ys ad to a listener that forwards callbacks to the caller with
 * remapped error codes. setParameter copies some options into both objects. loadAd and
 * loadAndPresentAd check their inputs and whether the Ys SDK is present, then call
 * nativeHelper.prepare before starting the Ys request. When the helper reports success or failure,
 * nativeListener passes that outcome to the Ys ad as EXTERNAL_INFO. showAd displays a given view
 * through the Ys ad.
 */
package com.lormeno.priory.poly.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;
import com.lormeno.priory.core.NativeHelper;
import com.lormeno.priory.listener.IFLYNativeListener;
import com.lormeno.priory.poly.IFLYPolyBase;
import com.lormeno.priory.poly.listener.IFLYPolyNativeListener;
import com.lormeno.priory.utils.RequestWrapper;
import com.ysst.ysad.listener.YsNativeListener;
import com.ysst.ysad.nativ.YsNativeAd;
import com.ysst.ysad.nativ.YsNativeView;

public class IFLYPolyNative extends IFLYPolyBase {
    private Activity activity;
    private String appId;
    String posId;
    IFLYPolyNativeListener listener;
    private NativeHelper nativeHelper;
    YsNativeAd nativeAd;

    // 封装iFly资源请求回调
    private IFLYNativeListener nativeListener = new IFLYNativeListener() {
        @Override
        public void onAdFailed(AdError error) {
            RequestWrapper.log("IFLY_AD_SDK","inter load iFly ad error —> " + error.getErrorDescription());
            // A failure is passed on as the marker "3" plus the error object, without the posId
            // that a success carries.
            nativeAd.setExternalParam("EXTERNAL_INFO", new Object[]{"3", error});
        }

        @Override
        public void onAdLoaded(NativeDataRef ad) {
            RequestWrapper.log("IFLY_AD_SDK","inter load iFly ad success");
            // On success, TIME_CONSUME is set to "01" before the loaded data is handed over with
            // the marker "3" and posId; loadAndPresentAd writes "00" to the same key.
            nativeAd.setExternalParam("TIME_CONSUME", new Object[]{"01"});
            nativeAd.setExternalParam("EXTERNAL_INFO", new Object[]{"3", ad, posId});
        }

        // Confirm and cancel events from the helper are ignored.
        @Override
        public void onConfirm() {
            //do nothing
        }

        @Override
        public void onCancel() {
            //do nothing
        }
    };

    public IFLYPolyNative(Activity activity, String appid, String posId, IFLYPolyNativeListener listener) {
        this.activity = activity;
        this.appId = appid;
        this.posId = posId;
        this.listener = listener;
        // As in the floating wrapper, a missing Ys SDK leaves nativeAd null; setParameter, destroy
        // and showAd then do nothing.
        try {
            initAd();
        } catch (NoClassDefFoundError ignore) {
            nativeAd = null;
        }
    }

    private void initAd() {
        // The helper is created before the Ys ad and uses the same posId, so both request paths
        // target one ad position.
        nativeHelper = new NativeHelper(activity, posId, nativeListener);
        nativeAd = new YsNativeAd(activity, appId, posId, new YsNativeListener() {
            @Override
            public void clicked(YsNativeView ysNativeView) {
                listener.clicked(ysNativeView);
            }

            @Override
            public void failed(int errorCode, String msg) {
                // Same code mapping as the floating wrapper: 20204 becomes 70204, 20202 becomes
                // 71003, 20201, 20205 and 20206 become 71002, and any other code becomes 71001.
                switch (errorCode) {
                    case 20204:
                        listener.failed(70204, msg);
                        break;
                    case 20202:
                        listener.failed(71003, msg);
                        break;
                    case 20201:
                    case 20205:
                    case 20206:
                        listener.failed(71002, msg);
                        break;
                    default:
                        listener.failed(71001, msg);
                        break;
                }
            }

            @Override
            public void onAdLoad(YsNativeView ysNativeView) {
                listener.onAdLoad(ysNativeView);
            }

            @Override
            public void close(YsNativeView ysNativeView) {
                listener.close(ysNativeView);
            }

            @Override
            public void exposure(YsNativeView ysNativeView) {
                listener.exposure(ysNativeView);
            }
        });
        // Seeds EXTERNAL_INFO with only the marker "3"; the helper callbacks later set it again
        // with the result appended.
        nativeAd.setExternalParam("EXTERNAL_INFO", new Object[]{"3"});
    }

    public void setParameter(String key, Object value) {
        // Both objects must exist, because several keys write to each of them.
        if (null == nativeHelper || null == nativeAd || TextUtils.isEmpty(key)) {
            return;
        }
        if (null == value) {
            return;
        }
        RequestWrapper.log("IFLY_AD_SDK","native key->" + key + " value->" + value.toString());
        switch (key) {
            case "SHOW_ALERT":
                // The helper receives "download_alert" only when the value is a Boolean, while the
                // Ys ad gets the value whatever its type.
                if (value instanceof Boolean) {
                    nativeHelper.putParam("download_alert",value);
                }
                nativeAd.setExternalParam("SHOW_ALERT", new Object[]{value});
                break;
            case "DEBUG_MODE":
                // Debug mode reaches the helper only as Boolean true, so a false value is not
                // written to it; the Ys ad receives either value.
                if (value instanceof Boolean && (boolean) value) {
                    nativeHelper.putParam("debug_mode",true);
                }
                nativeAd.setExternalParam("DEBUG_MODE", new Object[]{value});
                break;
            case "OAID":
                // OAID is copied unchanged to both objects, whereas AD_SIZE goes only to the Ys
                // ad.
                nativeHelper.putParam("oaid",value);
                nativeAd.setExternalParam("OAID", new Object[]{value});
                break;
            case "AD_SIZE":
                nativeAd.setExternalParam("AD_SIZE", new Object[]{value});
                break;
            default:
                break;
        }
    }

    public void destroy() {
        if (null != nativeAd) nativeAd.destroy();
    }

    /**
     * Requests an ad without a container, unlike loadAndPresentAd; display goes through showAd,
     * which takes a container and a YsNativeView. The validation and SDK checks match
     * loadAndPresentAd, minus the container check.
     */
    public synchronized void loadAd() {
        //param defect
        if (null == activity || null == listener
                || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            RequestWrapper.logError("IFLY_AD_SDK","native request param defect");
            if (null != listener) {
                listener.failed(71010, "param defect");
            }
            return;
        }

        //ad no fill
        boolean isHasYsSdk;
        try {
            Class.forName("com.ysst.ysad.nativ.YsNativeAd");
            isHasYsSdk = true;
        } catch (Throwable ignore) {
            isHasYsSdk = false;
        }

        if (!isHasYsSdk) {
            RequestWrapper.logError("IFLY_AD_SDK","no ys sdk");
            //ad no fill
            if (null != listener) {
                listener.failed(70204, "ad no fill");
            }
            return;
        }
        //call prepare
        nativeHelper.prepare();

        nativeAd.loadAd();
    }

    public synchronized void loadAndPresentAd(ViewGroup nativeContainer) {
        //param defect
        if (null == activity || null == listener || null == nativeContainer
                || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            RequestWrapper.logError("IFLY_AD_SDK","native request param defect");
            if (null != listener) {
                listener.failed(71010, "param defect");
            }
            return;
        }

        //ad no fill
        boolean isHasYsSdk;
        try {
            Class.forName("com.ysst.ysad.nativ.YsNativeAd");
            isHasYsSdk = true;
        } catch (Throwable ignore) {
            isHasYsSdk = false;
        }

        if (!isHasYsSdk) {
            RequestWrapper.logError("IFLY_AD_SDK","no ys sdk");
            //ad no fill
            if (null != listener) {
                listener.failed(70204, "ad no fill");
            }
            return;
        }

        //call prepare
        nativeHelper.prepare();

        nativeAd.loadAndPresentAd(nativeContainer);
        // Written after the load call returns, so this path is tagged "00", unlike the "01" the
        // helper's success callback writes.
        nativeAd.setExternalParam("TIME_CONSUME", new Object[]{"00"});
    }

    public synchronized void showAd(ViewGroup nativeContainer, YsNativeView nativeView) {
        // Does nothing when the Ys ad could not be built; the container and view are not checked
        // here.
        if(null != nativeAd) {
            nativeAd.showAd(nativeContainer,nativeView);
        }
    }
}
