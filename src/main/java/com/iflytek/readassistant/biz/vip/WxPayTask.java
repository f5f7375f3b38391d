package com.iflytek.readassistant.biz.vip;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Builds the WeChat pay request from the helper's builder and hands it to the WeChat API. The
 * server's pay info travels along as extData; the result comes back in WXPayEntryActivity.
 */
class WxPayTask implements Runnable {
    final WxPayHelper helper;
    final String payInfo;

    WxPayTask(WxPayHelper helper, String payInfo) {
        this.helper = helper;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        WxPayHelper.WxPayRequestBuilder builder = helper.builder;
        PayReq request = new PayReq();
        request.appId = builder.getAppId();
        request.partnerId = builder.getPartnerId();
        request.prepayId = builder.getPrepayId();
        request.packageValue = builder.getPackageValue();
        request.nonceStr = builder.getNonceStr();
        request.timeStamp = builder.getTimeStamp();
        request.sign = builder.getSign();
        request.extData = payInfo;
        helper.wxApi.sendReq(request);
    }
}
