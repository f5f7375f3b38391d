/*
 * Returns the default WebView user agent with " ifly_kt" appended, computing it once and caching
 * it in a static field for later calls.
 */
package com.iflytek.readassistant.biz.ads.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.ys.core.util.log.Logging;

/**
 * ua工具类
 *
 */
public class UaUtils {

    /**
     * log tag
     */
    private static final String TAG = "UaUtils";

    /**
     * ua缓存
     */
    private static String mUa;

    public static String getUa(Context context) {
        if (context == null) {
            return null;
        }
        // The cached value is returned whatever context is passed.
        if (!TextUtils.isEmpty(mUa)) {
            return mUa;
        }
        // API 17 and up read the default agent without a WebView; older versions build a temporary
        // WebView and destroy it after reading its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getUserAgent
            mUa = WebSettings.getDefaultUserAgent(context) + " ifly_kt";
        } else {
            // 创建WebView获取user agent
            try {
                WebView webView = new WebView(context);
                mUa = webView.getSettings().getUserAgentString() + " ifly_kt";
                // 清除
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception e) {
                // On failure mUa stays unset, so null is returned and the next call tries again.
                Logging.d(TAG, "initUa()", e);
            }
        }
        Logging.d(TAG, "initUa() ua get success, ua = " + mUa);
        return mUa;
    }
}
