/*
 * Maps a plain result string to an SDK callback. "success" and "cancel" each fire their own
 * dispatch, and "fail" dispatches an error whose message is the string itself.
 */
package com.iflytek.drippaysdk.dispatcher.impl;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

public class UNPayResultDispatcher implements IPayResultDispatcher {
    private static final String TAG = "UNPayResultDispatcher";

    @Override
    public void dispatch(String orderCode, Object result) {
        LogUtils.d(TAG, "dispatch: " + result);
        String _result = (String) result;

        // The comparisons are exact and case-sensitive. A string outside these three values, such
        // as "FAIL" or an empty string, fires no callback at all.
        if (_result.equals("success")) {
            DripPayImpl.dispatchSuccess(orderCode);
        } else if (_result.equals("cancel")) {
            DripPayImpl.dispatchCancel(orderCode);
        } else if (_result.equals("fail")) {
            DripPayImpl.dispatchError(orderCode, _result);
        }
    }
}
