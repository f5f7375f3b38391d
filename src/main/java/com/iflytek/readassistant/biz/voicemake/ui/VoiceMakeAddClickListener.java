package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

/**
 * Sends add clicks to the presenter of the voice-make activity.
 */
class VoiceMakeAddClickListener implements View.OnClickListener {
  final UserVoiceMakeActivity activity;
  VoiceMakeAddClickListener(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.presenter.onAddClick();
  }
}
