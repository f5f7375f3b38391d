package com.iflytek.ys.core.utils.common;

import android.content.Context;

import com.iflytek.ys.core.util.system.IflyEnvironment;

/**
 * The app's signing certificate digest, as sent in the request base params.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    /** Null when the context is null or the signature cannot be read. */
    public static String getSignature(Context context) {
        if (context == null) {
            return null;
        }
        return IflyEnvironment.getAppSignature(context);
    }
}
