package com.iflytek.drip.driphttpsdk.interfaces;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;

public interface OnGlobalExceptionListener {
    /**
     * Returns true when it consumed the error, so that the callback's onFailure is not called.
     */
    boolean handleException(SDKException exception);
}
