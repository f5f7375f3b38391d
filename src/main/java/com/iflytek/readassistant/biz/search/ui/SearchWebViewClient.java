/*
 * Routes every link in the web search activity's WebView through the activity's openUrl. When a
 * page starts loading, it records that page's URL and applies the current skin to the view and its
 * shadow overlay.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;

/**
 * 加载webview
 */
class SearchWebViewClient extends WebViewClient {

    final SearchWebActivity activity;

    SearchWebViewClient(SearchWebActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.openUrl(url);
        // Returning true stops the WebView from loading the URL itself, since openUrl has already
        // handled it.
        return true;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.currentUrl = url;
        WebAppearanceUtils.showSkinForWebView(view, activity.webViewShadow,
                url);
    }


}
