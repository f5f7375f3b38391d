/*
 * Adjusts web pages to the app's skin and font size. For the app's own pages, recognised by
 * isSelfUrl, it loads javascript: URLs that call the page's switchSkinMode or switchFontSize
 * functions with a small JSON argument. For other pages it only shows a shadow overlay at night.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.skin.WebUrlMatchHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class WebAppearanceUtils {
    private static final String TAG = "WebAppearanceUtils";

    public static final String DETAIL_PAGE_URL = "file:///android_asset/web/base_document_detail_page.html";

    /**
     * 获取切换皮肤模式的js脚本
     */
    public static String getSkinModeScript() {
        // Example: in day mode this builds a javascript: URL that calls switchSkinMode with JSON
        // whose currentSkinMode is day, wrapped in single quotes so the page receives it as a
        // string.
        final String CURRENT_SKIN_MODE = NightModeManager.getInstance(ReadAssistantApp.getAppContext()).isDayMode() ?
                "day" : "night";
        return "javascript:" + "switchSkinMode" + "('" +
                JsonBuilder.create().put("currentSkinMode", CURRENT_SKIN_MODE)
                        .toJsonString() + "')";
    }

    /**
     * 获取切换字号的js脚本
     */
    public static String getFontSizeScript() {
        // The font mode string from FontModeHelper is passed through unchanged as currentFontSize.
        final String FONT_SIZE = FontModeHelper.getInstance().getMode();
        return "javascript:" + "switchFontSize" + "('" +
                JsonBuilder.create().put("currentFontSize", FONT_SIZE)
                        .toJsonString() + "')";
    }

    /**
     * @param webview    展示WebView
     * @param shadowView 阴影控件
     * @param url        WebView url
     */
    public static void showSkinForWebView(WebView webview,
                                           ImageView shadowView, String url) {
        SdkLog.debug(TAG, "showSkinForWebView() url = " + url);
        // An empty URL returns before the shadow is touched, so its visibility stays as it was.
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        boolean isSelfUrl = isSelfUrl(url);
        SdkLog.debug(TAG, "showSkinForWebView()| isSelfUrl= " + isSelfUrl);

        // The shadow shows only for outside pages at night. It is hidden in day mode and on the
        // app's own pages, which are themed by script instead.
        shadowView.setVisibility(NightModeManager.getInstance(ReadAssistantApp.getAppContext()).isDayMode() ||
                isSelfUrl ? View.GONE : View.VISIBLE);

        if (isSelfUrl) {
            String js = getSkinModeScript();
            SdkLog.debug(TAG, "showSkinForWebView() js = " + js);
            webview.loadUrl(js);
        }
    }

    /**
     * Unlike showSkinForWebView there is no separate empty check here; isSelfUrl returns false for
     * empty URLs, so nothing is loaded.
     */
    public static void switchFontSizeForWebView(WebView webView, String url) {
        SdkLog.debug(TAG, "switchFontSizeForWebView() url = " + url);
        boolean isSelfUrl = isSelfUrl(url);
        SdkLog.debug(TAG, "switchFontSizeForWebView() isSelfUrl = "
                + isSelfUrl);
        if (isSelfUrl) {
            String js = getFontSizeScript();
            SdkLog.debug(TAG, "switchFontSizeForWebView() js = " + js);
            webView.loadUrl(js);
        }
    }

    /**
     * 判断是否为应用自有页面的url
     */
    public static boolean isSelfUrl(String url) {
        // Matches the bundled asset detail page exactly, then defers to WebUrlMatchHelper for any
        // other URL.
        if (StringUtils2.isEmpty(url)) {
            return false;
        }
        if (DETAIL_PAGE_URL.equals(url)) {
            return true;
        }
        return WebUrlMatchHelper.getInstance().isHtysUrl(url);
    }
}
