// Stand-in for the UnionPay SDK's UPPayAssistEx (com.unionpay), a vendor payment library that no
// registry serves. No payment can be made here: the paying activity gets, on the main thread, the
// result the real plugin would send back to its onActivityResult, with "pay_result" = "fail".
// Only a test's own call to setTestResult can make it answer otherwise.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    // the request code the plugin's result comes back with
    private static final int REQUEST_CODE = 10;
    private static String sTestResult;

    /** For tests only: "success", "fail" or "cancel" for every later payment; null: "fail" again. */
    public static synchronized void setTestResult(String payResult) {
        sTestResult = payResult;
    }

    /** Pays the order tn; the result goes to the activity's onActivityResult. */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        synchronized (UPPayAssistEx.class) {
            data.putExtra("pay_result", sTestResult == null ? "fail" : sTestResult);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot hand the pay result to " + activity, e);
                }
            }
        });
    }
}
