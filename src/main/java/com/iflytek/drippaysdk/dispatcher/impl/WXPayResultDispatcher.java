/*
 * Reads errCode and errStr from a WeChat SDK PayResp and forwards the outcome. Code 0 reports
 * success, -2 reports cancel, and every other code reports an error carrying errStr.
 */
package com.iflytek.drippaysdk.dispatcher.impl;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.v2.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXPayResultDispatcher implements IPayResultDispatcher {
    private final static String TAG = "WXPayResultDispatcher";

    @Override
    public void dispatch(String orderCode, Object result) {
        // The caller must pass a PayResp; any other object type throws ClassCastException on this
        // cast.
        PayResp payResp = (PayResp) result;
        int errCode = payResp.errCode;
        String errStr = payResp.errStr;

        LogUtils.d(TAG, "dispatch() errCode = " + errCode + ", errStr = " + errStr);

        if (0 == errCode) {
            DripPayImpl.dispatchSuccess(orderCode);
        } else if (-2 == errCode) {
            DripPayImpl.dispatchCancel(orderCode);
        } else {
            // errStr is passed unchanged, so it may be null or empty when the response carries no
            // text.
            DripPayImpl.dispatchError(orderCode, errStr);
        }

    }

}
