package com.iflytek.readassistant.biz.vip.model;

import com.iflytek.readassistant.biz.vip.VipCenterRequestHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.resultlistener.IResultListener;

/**
 * Redeems a VIP code for the logged-in user. The server's answer text is the result; a refused
 * code comes back through onError.
 */
public class RedeemCodeRequest {

    public void request(String code, final IResultListener<String> listener) {
        new VipCenterRequestHelper().redeemCode(code, new ResultCallback2<String>() {
            @Override
            public void onResult(String result, long requestId) {
                listener.onResult(result, requestId);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                listener.onError(errorCode, errorDesc, requestId);
            }

            @Override
            public void onCancel(long requestId) {
                listener.onCancel(requestId);
            }
        });
    }
}
