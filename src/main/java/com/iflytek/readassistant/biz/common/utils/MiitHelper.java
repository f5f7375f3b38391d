/*
 * Fetches device identifiers through the device-identifier SDK on a newly started background
 * thread. The thread runs the library's entry setup, then starts the SDK with the caller's
 * listener, which is where the identifiers arrive. It also logs the elapsed time and the code the
 * SDK returned. getDeviceIds returns immediately, so callers get results only through the
 * listener.
 */
package com.iflytek.readassistant.biz.common.utils;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.iflytek.ys.core.util.log.Logging;

public class MiitHelper {

    private static final String TAG = "MiitHelper";

    public static void getDeviceIds(final Context context, final IIdentifierListener listener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A failure here is printed, and the SDK start below still runs.
                    JLibrary.InitEntry(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long start = System.currentTimeMillis();
                int errCode = CallFromReflect(context, listener);
                Logging.d(TAG, "getDeviceIds waste time: " + (System.currentTimeMillis() - start));
                // 结果码的处理
                Logging.d(TAG, "getDeviceIds return code: " + errCode);
            }
        }).start();
    }

    static int CallFromReflect(Context context, IIdentifierListener listener) {
        // Returns the SDK's result code; the context, the true flag and the listener are passed
        // straight through.
        return MdidSdkHelper.InitSdk(context, true, listener);
    }

    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        StringBuilder sb = new StringBuilder();
        sb.append("support: ").append(isSupport ? "true" : "false").append("\n");

        sb.append("OAID: ").append(oaid).append("\n");
        sb.append("VAID: ").append(vaid).append("\n");
        sb.append("AAID: ").append(aaid).append("\n");
        String idStr = sb.toString();
    }

    private static int DirectCall(Context context) {
        return 0;
    }
}
