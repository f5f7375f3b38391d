/*
 * Builds JavaScript commands that switch a page's skin or font size and runs them in a WebView.
 * The commands are sent only to pages that isSelfUrl accepts: the bundled asset template, or
 * addresses accepted by WebUrlMatchHelper. showSkinForWebView also shows a shade ImageView over
 * other pages in night mode, which is the case where no skin script is sent. Both command builders
 * read the current night mode or font mode from their helper singletons on every call, so each
 * command reflects the state at the moment it is built.
 */
package com.iflytek.readassistant.biz.detailpage.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.dependency.fontchange.FontModeHelper;
import com.iflytek.readassistant.dependency.nightmode.NightModeHelper;
import com.iflytek.readassistant.dependency.nightmode.WebUrlMatchHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 配合夜间模式及WebView进行皮肤展示
 */
public class WebAppearanceUtils {

    private static final String TAG = "WebAppearanceUtils";

    /**
     * isSelfUrl compares against this exact string with equals, so an address counts as the
     * template only if it matches character for character.
     */
    public static final String ASSET_EMPTY_PAGE_URL = "file:///android_asset/web/base_document_detail_page.html";

    /**
     * 获取切换皮肤的js指令
     * @return js指令
     */
    public static String getSwitchWebSkinCommand() {
        // The result is a javascript: URL that calls switchSkinMode with a JSON string in single
        // quotes, shaped like javascript:switchSkinMode('<json>'). currentSkinMode is "day" in
        // default mode and "night" otherwise.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:switchSkinMode('");
        sb.append(JsonBuilder.newBuilder()
                .put("currentSkinMode", NightModeHelper.getInstance(ReadAssistantApp.getAppContext()).isDefaultMode() ?
                        "day" : "night")
                .build()).append("')");
        return sb.toString();
    }

    /**
     * 获取切换字号的js指令
     * @return js指令
     */
    public static String getSwitchWebTypefaceCmd() {
        // This has the same shape as the skin command, but calls switchFontSize with
        // currentFontSize set to FontModeHelper's current font mode.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:switchFontSize('");
        sb.append(JsonBuilder.newBuilder()
                .put("currentFontSize", FontModeHelper.getInstance().getFontMode())
                .build()).append("')");
        return sb.toString();
    }

    /**
     * 显示皮肤相关的view
     * @param url 页面地址
     */
    public static void showSkinForWebView(WebView webView, ImageView shade, String url) {
        Logging.d(TAG, "showSkinForWebView() url = " + url);
        // An empty URL leaves both the shade and the page untouched.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        boolean isSelfUrl = WebAppearanceUtils.isSelfUrl(url);
        Logging.d(TAG, "showSkinForWebView()| isSelfUrl= " + isSelfUrl);
        boolean isNight = !NightModeHelper.getInstance(ReadAssistantApp.getAppContext()).isDefaultMode();
        // The shade is visible only for night mode combined with another site's page. Night mode
        // on an own page gives GONE, since the script restyles it instead. Day mode always gives
        // GONE.
        shade.setVisibility((isNight && !isSelfUrl) ? View.VISIBLE : View.GONE);

        //非自有域名则不进行设置
        if (isSelfUrl) {
            String js = WebAppearanceUtils.getSwitchWebSkinCommand();
            Logging.d(TAG, "showSkinForWebView() js = " + js);
            // loadUrl with a javascript: URL runs the script inside the current page rather than
            // navigating away.
            webView.loadUrl(js);
        }
    }

    /**
     * 切换字号相关的view
     * @param url 页面地址
     */
    public static void switchFontSizeForWebView(WebView webView, String url) {
        Logging.d(TAG, "switchFontSizeForWebView() url = " + url);
        // There is no early empty check here, but isSelfUrl returns false for an empty URL, so no
        // command is sent.
        boolean isSelfUrl = WebAppearanceUtils.isSelfUrl(url);
        Logging.d(TAG, "switchFontSizeForWebView() isSelfUrl = " + isSelfUrl);
        //非自有域名则不进行设置
        if (isSelfUrl) {
            String js = WebAppearanceUtils.getSwitchWebTypefaceCmd();
            Logging.d(TAG, "switchFontSizeForWebView() js = " + js);
            webView.loadUrl(js);
        }
    }

    /**
     * 是否是自有域名打开的文档
     * @param url 页面地址
     * @return 是否为自有页面
     */
    public static boolean isSelfUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        //自有模板
        if (ASSET_EMPTY_PAGE_URL.equals(url)) {
            return true;
        }
        // Any address that is not the bundled template is decided by WebUrlMatchHelper.isHTYSUrl.
        return WebUrlMatchHelper.getInstance().isHTYSUrl(url);
    }
}
