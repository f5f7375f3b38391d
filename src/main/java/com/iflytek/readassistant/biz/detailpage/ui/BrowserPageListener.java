/*
 * Page-load listener for the common browser activity. Only the page-start event does any work: it
 * re-applies the skin to the WebView and the activity's shadow view for the URL being loaded.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;

class BrowserPageListener implements PageLoadListener {
  final CommonBrowserActivity activity;

  @Override
  public void onPageFinished(WebViewEx webViewEx, String str) {
  }

  BrowserPageListener(CommonBrowserActivity commonBrowserActivity) {
    this.activity = commonBrowserActivity;
  }

  @Override
  public void onPageCommitVisible(WebViewEx webViewEx, String str) {
  }

  @Override
  public void onPageStarted(WebViewEx webViewEx, String str, Bitmap bitmap) {
    // Runs on every page start, so each new URL is styled before it finishes loading.
    WebAppearanceUtils.showSkinForWebView(webViewEx, this.activity.shadowView, str);
  }
}
