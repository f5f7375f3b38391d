/*
 * Page-load listener for the browser base activity. When each page starts loading, it applies the
 * web view's skin using the activity's shadow view and the page address. The commit and finish
 * events are ignored.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;

class WebViewListener implements PageLoadListener {
    final BrowserOnlyForPrivacyActivity activity;

    WebViewListener(BrowserOnlyForPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageCommitVisible(WebViewEx view, String url) {
    }

    @Override
    public void onPageStarted(WebViewEx view, String url, Bitmap favicon) {
        // This runs for each page start, including back navigation, so the skin follows every
        // address the view loads.
        WebAppearanceUtils.showSkinForWebView(view, this.activity.shadowView, url);
    }

    @Override
    public void onPageFinished(WebViewEx view, String url) {
    }
}
