/*
 * Handles JSON messages that a page in the WebView sends through a JavaScript bridge, acting on
 * the "type" field. A "privacy" message tagged "user_phone" records that use. A "sidInvalid"
 * message shows a toast, closes the hosting activity and logs the user out. Any failure is caught
 * and only logged.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.iflytek.readassistant.biz.privacy.PrivacyManager;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class AccountBindH5Interface {
    public static String TAG = "AccountBindH5Interface";
    WebViewEx webViewEx;

    public AccountBindH5Interface(WebViewEx webViewEx) {
        this.webViewEx = webViewEx;
    }

    @JavascriptInterface
    public void onJsEvent(final String data) {
        Logging.i(TAG, "onJsEvent data=" + data);
        try {
            JSONObject dataJson = new JSONObject(data);
            // optString returns an empty string when "type" is absent, so the comparisons below
            // never meet null.
            String type = dataJson.optString("type");
            if (type.equals("privacy")) {
                JSONObject extra = dataJson.getJSONObject("extra");
                String tag = extra.getString("tag");
                Logging.i(TAG, "onJsEvent tag=" + tag);
                // "value" is only logged, but if it is missing getString throws and the phone use
                // is not recorded.
                String value = extra.getString("value");
                Logging.i(TAG, "onJsEvent value=" + value);
                if (tag.equals("user_phone")) {
                    PrivacyManager.recordPrivacyUse("user_phone");
                }
            }
            if (TextUtils.equals(type, "sidInvalid")) {
                //会话失效，提示并执行登出
                final Context appContext = webViewEx.getContext().getApplicationContext();
                // Bridge calls arrive off the UI thread, so the toast is posted to the WebView.
                webViewEx.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, "您的会话已失效，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                });
                if (webViewEx.getContext() instanceof Activity) {
                    ((Activity) webViewEx.getContext()).finish();
                }
                //用户退出登录
                Class<?> clazz = Class.forName("com.iflytek.readassistant.biz.session.model.UserSessionManagerImpl");
                // The session class is found by name, and logout is called on the object that
                // getInstance returns. A lookup failure falls into the catch.
                Method method = clazz.getMethod("getInstance");
                Object obj = method.invoke(new Object());
                Method method2 = clazz.getMethod("logout");
                method2.invoke(obj);
            }
        } catch (Exception e) {
            Logging.e(TAG, "onJsEvent Exception =" + data);
        }
    }
}
