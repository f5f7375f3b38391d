package com.iflytek.drippaysdk.v2;

import com.iflytek.drippaysdk.listener.IPayListener;

/**
 * Pay callbacks of the v2 flow: besides the IPayListener outcomes, errors with an OrderPayResult
 * code and the moment the checkout table opens.
 */
public interface IPayCallback2 extends IPayListener {
    void onError(int errCode, String errMsg);

    void onEnterCheckoutTable(String orderNo);
}
