// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid.core), a vendor device-id
// library that no registry serves. This device offers no such ids: the listener is told so, with
// no supplier, and the call returns the SDK's "device not supported" code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    // the SDK's code for a device that does not offer the ids
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
