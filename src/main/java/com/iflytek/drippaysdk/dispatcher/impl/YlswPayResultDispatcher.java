/*
 * Unpacks a Pair of code and message from the payment result. Code "0000" maps to success, "1000"
 * to cancel, and any other code to an error carrying the message.
 */
package com.iflytek.drippaysdk.dispatcher.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;

public class YlswPayResultDispatcher implements IPayResultDispatcher {
    @Override
    public void dispatch(String orderCode, Object result) {
        Pair<String, String> pair = (Pair<String, String>) result;

        String code = pair.first;
        String msg = pair.second;

        // TextUtils.equals accepts a null code without throwing. A null code matches neither
        // literal and so falls through to the error branch.
        if (TextUtils.equals("0000", code)) {
            DripPayImpl.dispatchSuccess(orderCode);
        } else if (TextUtils.equals("1000", code)) {
            DripPayImpl.dispatchCancel(orderCode);
        } else {
            DripPayImpl.dispatchError(orderCode, msg);
        }
    }
}
