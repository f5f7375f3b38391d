// Stand-in for the ChinaUMS pay SDK's WeChat result listener (com.chinaums.pppay.unify), a vendor
// payment library that no registry serves: takes the WeChat mini program's answer to a payment.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXPayResultListener {

    void onResponse(Context context, BaseResp resp);
}
