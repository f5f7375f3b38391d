/*
 * Wraps the Ys floating ad so callers work with this library's listener and error codes. The
 * constructor builds the Ys ad at once. If the Ys classes are missing, the ad field stays null,
 * and setParameter and destroy then do nothing. setParameter forwards a few options to the Ys ad,
 * and loadAndPresentAd checks its inputs and whether the Ys SDK is present, reporting problems
 * through the listener instead of throwing. Ys callbacks pass straight through to the caller,
 * except failure codes, which are remapped.
 */
package com.lormeno.priory.poly.floating;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lormeno.priory.poly.IFLYPolyBase;
import com.lormeno.priory.poly.listener.IFLYPolyFloatingListener;
import com.lormeno.priory.utils.RequestWrapper;
import com.ysst.ysad.floating.YsFloatingAd;
import com.ysst.ysad.floating.YsFloatingView;
import com.ysst.ysad.listener.YsFloatingListener;

/**
 * 悬浮
 */
public class IFLYPolyFloating extends IFLYPolyBase {
    private Activity activity;
    private String appId;
    private String posId;
    IFLYPolyFloatingListener listener;
    private YsFloatingAd floatingAd;

    public IFLYPolyFloating(Activity activity, String appId, String posId, IFLYPolyFloatingListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        // NoClassDefFoundError arises here when the Ys SDK is absent at runtime; it is swallowed
        // so construction still succeeds with a null ad.
        try {
            initAd();
        } catch (NoClassDefFoundError ignore) {
            floatingAd = null;
        }
    }

    private void initAd() {
        floatingAd = new YsFloatingAd(activity, appId, posId, new YsFloatingListener() {
            @Override
            public void clicked() {
                listener.clicked();
            }

            @Override
            public void failed(int errorCode, String msg) {
                // Translates Ys error codes into this library's codes: 20204 becomes 70204, 20202
                // becomes 71003, 20201, 20205 and 20206 all become 71002, and any other code
                // becomes 71001. For example, a Ys failure 20205 reaches the caller as 71002 with
                // the same message.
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
            public void exposure() {
                listener.exposure();
            }

            @Override
            public void onAdLoad(YsFloatingView view) {
                listener.onAdLoad(view);
            }

            @Override
            public void close(YsFloatingView view) {
                listener.close(view);

            }
        });
    }

    public void setParameter(String key, Object value) {
        // Calls are ignored when the ad could not be built, the key is empty or the value is null.
        if (null == floatingAd || TextUtils.isEmpty(key)) {
            return;
        }
        if (null == value) {
            return;
        }
        RequestWrapper.log("IFLY_AD_SDK","floating key->" + key + " value->" + value.toString());
        // Only these three keys are forwarded, each value wrapped in a one-element array for
        // setExternalParam; other keys are logged above but otherwise dropped.
        switch (key) {
            case "DEBUG_MODE":
                floatingAd.setExternalParam("DEBUG_MODE", new Object[]{value});
                break;
            case "OAID":
                floatingAd.setExternalParam("OAID", new Object[]{value});
                break;
            case "AD_SIZE":
                floatingAd.setExternalParam("AD_SIZE", new Object[]{value});
                break;
            default:
                break;
        }
    }

    public void destroy() {
        if (null != floatingAd) floatingAd.destroy();
    }

    /**
     * Synchronized, so load requests on one instance run one at a time. Missing inputs are
     * reported as 71010 and a missing Ys SDK as 70204, but only when a listener exists to receive
     * them.
     */
    public synchronized void loadAndPresentAd(ViewGroup floatingContainer) {
        //param defect
        if (null == activity || null == listener || null == floatingContainer
                || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            RequestWrapper.logError("IFLY_AD_SDK","native request param defect");
            if (null != listener) {
                listener.failed(71010, "param defect");
            }
            return;
        }

        //ad no fill
        boolean isHasYsSdk;
        // Checks again at call time that the Ys floating ad class can be loaded, so a missing SDK
        // becomes a failure callback.
        try {
            Class.forName("com.ysst.ysad.floating.YsFloatingAd");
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

        floatingAd.loadAndPresentAd(floatingContainer);
    }
}
