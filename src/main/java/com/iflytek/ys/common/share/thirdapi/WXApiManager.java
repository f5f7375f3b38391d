/*
 * Lazily builds one WeChat IWXAPI handle per process, registers the given key with it, and returns
 * it. Only the context and key from the first getInstance call are used.
 */
package com.iflytek.ys.common.share.thirdapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiManager {
    private static final String TAG = "WXApiManager";



    private static WXApiManager mInstance = null;
    private IWXAPI mApi = null;
    

    private WXApiManager(Context context, String key) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例， 第三个参数传true，表示需要验证签名
        mApi= WXAPIFactory.createWXAPI(context.getApplicationContext(), key, true);
        // 将应用的appKey注册到微信
        mApi.registerApp(key);
    }

    public static WXApiManager getInstance(Context context, String key) {
        if (mInstance == null) {
            synchronized (WXApiManager.class) {
                if (mInstance == null) {
                    // The constructor, and with it registerApp, runs at most once, so a different
                    // key passed later still gets the handle registered with the first key.
                    mInstance = new WXApiManager(context, key);
                }
            }
        }
        return mInstance;
    }

    public IWXAPI getApi() {
        return mApi;
    }



}
