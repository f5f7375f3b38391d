package com.iflytek.readassistant.biz.voicemake.ui;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.PageLoadListener;

class BrowserPageListener implements PageLoadListener {
  final VoiceMakeBrowserActivity activity;
  BrowserPageListener(VoiceMakeBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted2(WebViewEx webView, String s, Bitmap bitmap) {
    // Reapplies the skin and shadow for each new URL as loading starts, so navigation inside the
    // web view keeps the look. Commit and finish need nothing.
    WebAppearanceUtils.showSkinForWebView2(webView, activity.shadowView,
            s);
  }

  @Override
  public void onPageStarted3(WebViewEx webView, String s) {

  }

  @Override
  public void onPageFinished2(WebViewEx webView, String s) {

  }
}
