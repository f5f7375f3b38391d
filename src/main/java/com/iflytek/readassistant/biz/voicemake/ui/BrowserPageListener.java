/*
 * Page-load hook for VoiceMakeBrowserActivity's WebView: when a page starts loading, it reapplies
 * the skin appearance for that URL using the activity's shadow view. Commit-visible and finished
 * events are ignored.
 */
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
  public void onPageStarted(WebViewEx webView, String s, Bitmap bitmap) {
    WebAppearanceUtils.showSkinForWebView(webView, activity.shadowView,
            s);
  }

  @Override
  public void onPageCommitVisible(WebViewEx webView, String s) {

  }

  @Override
  public void onPageFinished(WebViewEx webView, String s) {

  }
}
