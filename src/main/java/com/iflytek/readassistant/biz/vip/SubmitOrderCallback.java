/*
 * Turns a submit-order result into a WeChat OpenSDK PayReq and asks the presenter's view to launch
 * payment with it and the pay mode given at construction. Each PayReq field is copied from the
 * PayResult except the package value, which is fixed. Errors are only logged and a cancel is
 * ignored.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.route.common.entities.PayResult;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelpay.PayReq;

class SubmitOrderCallback implements ResultCallback2<PayResult>{

    final
    VipCenterPresenter presenter;
    final
    String payMode;

    SubmitOrderCallback(VipCenterPresenter presenter,String payMode){
        this.presenter=presenter;
        this.payMode=payMode;
    }


    @Override
    public void onResult(PayResult payResult, long l) {
        PayReq request = new PayReq();
        request.appId = payResult.getAppid();
        request.partnerId = payResult.getPartnerid();
        request.prepayId= payResult.getPrepayid();
        // This is a constant, not a value taken from the server response like the other fields.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= payResult.getNonceStr();
        request.timeStamp= payResult.getTimestamp();
        request.sign= payResult.getSign();

        ((VipCenterPresenter.VipCenterView)(presenter.view)).launchPay(request,payMode);
    }

    @Override
    public void onError(String s, String s2, long l) {
        SdkLog.error("VipCenterPresenter","submitOrderRequest onError errorcode="+s+" errorDesc="+s2);
    }

    @Override
    public void onCancel(long l) {

    }
}
