package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class BindPhoneCallback extends ActionSheetBuilder.ClickPolicy {
  final UserVoiceMakeActivity activity;
  BindPhoneCallback(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }
  /**
   * The bind-phone screen opens inside onPositiveClick, so it starts on every call to it. The
   * base result is then returned unchanged.
   */
  @Override
  public boolean onPositiveClick() {
    Intent intent1 = new Intent(activity, BindPhoneActivity.class);
    AndroidUtil.startActivitySafely(activity, intent1);
    return super.onPositiveClick();
  }
}
