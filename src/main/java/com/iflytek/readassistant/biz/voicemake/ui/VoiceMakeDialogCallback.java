package com.iflytek.readassistant.biz.voicemake.ui;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.TrainVoiceModifyDialog;

/**
 * Relays refresh and submit from the modify dialog to the activity's presenter, with the submit
 * arguments passed through unchanged.
 */
class VoiceMakeDialogCallback implements TrainVoiceModifyDialog.ModifyListener {
  final UserVoiceMakeActivity activity;

  VoiceMakeDialogCallback(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.presenter.refreshVoices();
  }

  @Override
  public void onSubmit(String headUrl, String headDir, String trainInfo, boolean update) {
    activity.presenter.submitVoiceSample(headUrl, headDir, trainInfo, update);
  }
}
