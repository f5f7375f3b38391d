/*
 * Turns an Alipay result map into one SDK callback. The "resultStatus" entry picks success, cancel
 * or error, and an error carries the "memo" text. The result must be a Map of strings, and a
 * missing key reads as null.
 */
package com.iflytek.drippaysdk.dispatcher.impl;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.util.Map;

public class AlipayResultDispatcher implements IPayResultDispatcher {
    private final static String TAG = "AlipayResultDispatcher";

    @Override
    public void dispatch(String orderCode, Object result) {

        // Values are looked up by key only, so an absent "resultStatus" stays null and ends in the
        // error branch below.
        Map<String, String> payInfoMap = (Map<String, String>) result;
        String resultStatus = payInfoMap.get("resultStatus");
        String resultInfo = payInfoMap.get("result");

        String str = payInfoMap.get("memo");

        LogUtils.d(TAG, "dispatch() resultStatus = " + resultStatus + ", memo = " + str + ", result = " + resultInfo);

        // Status 9000 dispatches success and 6001 dispatches cancel. Any other status, including
        // null, dispatches an error with the memo.
        if ("9000".equals(resultStatus)) {
            DripPayImpl.dispatchSuccess(orderCode);
        } else if ("6001".equals(resultStatus)) {
            DripPayImpl.dispatchCancel(orderCode);
        } else {
            DripPayImpl.dispatchError(orderCode, str);
        }
    }
}
