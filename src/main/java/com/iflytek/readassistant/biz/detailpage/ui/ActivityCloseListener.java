/*
 * Click handler that closes the given browser activity by calling its finish method whenever the
 * view is tapped.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
  final CommonBrowserActivity activity;

  ActivityCloseListener(CommonBrowserActivity commonBrowserActivity) {
    this.activity = commonBrowserActivity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
