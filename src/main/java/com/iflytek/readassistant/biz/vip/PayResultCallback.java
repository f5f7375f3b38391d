/*
 * Receives the outcome of uploading a payment result for VipCenterPresenter2. On success it logs
 * and asks VipInfoManager to fetch fresh VIP info, so membership state reflects the completed
 * payment. On error it only logs the description, and cancellation takes no action.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class PayResultCallback implements ResultCallback2<String> {
    final VipCenterPresenter2 presenter;

    PayResultCallback(VipCenterPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void onResult(String data, long sessionId) {
        SdkLog.d("VipCenterActPresenter", "uploadPayResult------ success");
        //支付结果提交成功，重新请求用户信息
        VipInfoManager.getInstance().requestVipInfo();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sessionId) {
        SdkLog.d("VipCenterActPresenter", "uploadPayResult------ fail" + errorDesc);
    }

    @Override
    public void onCancel(long sessionId) {
    }
}
