// Stand-in for the ChinaUMS pay SDK's UnifyPayPlugin (com.chinaums.pppay.unify), a vendor payment
// library that no registry serves. No payment can be made here: every request, and every WeChat
// answer handed to it, is answered "2003" (payment failed) on the main thread. Only a test's own
// call to setTestResult can make it answer otherwise.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    private static final String CODE_FAILED = "2003";
    private static final String INFO_FAILED = "payment is not available";
    private static UnifyPayPlugin sInstance;
    private static String sTestCode;
    private static String sTestInfo;

    private UnifyPayListener mListener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    /** For tests only: the code and message every later answer gives; null code: unpaid again. */
    public static synchronized void setTestResult(String code, String info) {
        sTestCode = code;
        sTestInfo = info;
    }

    public void setListener(UnifyPayListener listener) {
        mListener = listener;
    }

    /** Answers the listener set before; unpaid unless a test said otherwise. */
    public void sendPayRequest(UnifyPayRequest request) {
        answer();
    }

    /** Where the WeChat pay entry activity hands the mini program's answer. */
    public WXPayResultListener getWXListener() {
        return new WXPayResultListener() {
            @Override
            public void onResponse(Context context, BaseResp resp) {
                answer();
            }
        };
    }

    private void answer() {
        final UnifyPayListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String code;
        final String info;
        synchronized (UnifyPayPlugin.class) {
            code = sTestCode == null ? CODE_FAILED : sTestCode;
            info = sTestCode == null ? INFO_FAILED : sTestInfo;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, info);
            }
        });
    }
}
