/*
 * Builds the device user-agent string once and caches it in a static field, adding a fixed suffix
 * to the system WebView user agent. On API 17 and later the default is read directly. Older
 * versions create a throwaway WebView to read it.
 */
package com.iflytek.readassistant.biz.ads.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.ys.core.log.SdkLog;

public class UaUtils {

    private static final String TAG = "UaUtils";

    private static String userAgent;// 设备ua

    public static String getUserAgent(Context context) {
        if (context == null) {
            return null;
        }

        // A failed lookup leaves the cache null, so the next call tries again. A non-empty cached
        // value is returned even when a different context is passed in.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        if (Build.VERSION.SDK_INT >= 17) {
            // API 17以上支持获取WebSettings
            userAgent = WebSettings.getDefaultUserAgent(context) + " ifly_kt";
        } else {
            try {
                WebView webView = new WebView(context);
                userAgent = webView.getSettings().getUserAgentString() + " ifly_kt";
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception e) {
                // 创建webview失败时无法获取ua
                SdkLog.debugWithThrowable(TAG, "initUa()", e);
            }
        }
        SdkLog.debug(TAG, "initUa() ua get success, ua = " + userAgent);

        return userAgent;
    }

}
