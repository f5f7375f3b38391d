package com.iflytek.readassistant.biz.voicemake.ui;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class VoiceItemDeleteCallback extends ActionSheetBuilder.ClickPolicy {
  final UserVoiceMakeActivity activity;
  final UserVoice item;
  VoiceItemDeleteCallback(UserVoiceMakeActivity activity, UserVoice item) {
    this.activity = activity;
    this.item = item;
  }
  @Override
  public boolean onPositiveClick() {
    // Called once per tap on the sheet's positive button; removes the item captured when the
    // callback was built.
    activity.presenter.deleteVoice(item);
    return super.onPositiveClick();
  }
}
