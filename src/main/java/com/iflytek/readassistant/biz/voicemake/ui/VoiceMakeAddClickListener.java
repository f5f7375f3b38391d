package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

/**
 * Retry of the voice list after a network error: the presenter loads the list again.
 */
class VoiceMakeAddClickListener implements View.OnClickListener {
  final UserVoiceMakeActivity activity;
  VoiceMakeAddClickListener(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.presenter.loadUserVoice();
  }
}
