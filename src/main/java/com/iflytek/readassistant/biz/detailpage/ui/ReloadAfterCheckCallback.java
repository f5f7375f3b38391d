/*
 * Result callback that may reload the WebView and then opens the given browser data through
 * AndroidUtil.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.ResultCallback;

class ReloadAfterCheckCallback implements ResultCallback {
  final CommonUtilsJsInterface utils;
  final boolean reloadWebView;
  final BrowserData callback;

  ReloadAfterCheckCallback(CommonUtilsJsInterface commonUtilsJsInterface, boolean z, BrowserData browserData) {
    this.utils = commonUtilsJsInterface;
    this.reloadWebView = z;
    this.callback = browserData;
  }

  @Override
  public void onResult(boolean z) {
    // The page reloads only when the result is true and the callback was built with reloadWebView
    // set to true.
    if ((z) && (this.reloadWebView)) {
      this.utils.mWebView.reload();
    }
    // The browser is opened for every result, including false, after any reload has been started.
    AndroidUtil.openBrowser(this.utils.mContext, this.callback);
  }
}
