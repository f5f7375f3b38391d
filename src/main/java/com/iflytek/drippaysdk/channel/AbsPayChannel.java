/*
 * Base for pay channels. Its default contractPay ignores its arguments and returns false.
 */
package com.iflytek.drippaysdk.channel;

import android.content.Context;

import com.iflytek.drippaysdk.listener.IContractListener;

import java.util.Map;

public abstract class AbsPayChannel implements IPayChannel{

    @Override
    public boolean contractPay(Context context, Map<String, String> body, IContractListener listener) {
        return false;
    }
}
