package com.iflytek.drip.driphttpsdk.interfaces;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;

public interface RetryPolicy {
    /**
     * Asked after a timeout; true sends the request again.
     */
    boolean retry(SDKException exception);
}
