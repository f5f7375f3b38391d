/*
 * Result callback that reloads the operation detail WebView only when the result is true. A false
 * result leaves the page as it is.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.ResultCallback;

class OperReloadCallback implements ResultCallback {
  final OperDetailUtils utils;

  OperReloadCallback(OperDetailUtils operDetailUtils) {
    this.utils = operDetailUtils;
  }

  @Override
  public void onResult(boolean z) {
    if (z) {
      this.utils.mWebView.reload();
    }
  }
}
