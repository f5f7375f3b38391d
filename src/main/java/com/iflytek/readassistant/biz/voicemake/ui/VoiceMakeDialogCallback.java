package com.iflytek.readassistant.biz.voicemake.ui;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.TrainVoiceModifyDialog;

/**
 * Relays the picture click and the modify submit from the modify dialog to the activity's
 * presenter, with the modify arguments passed through unchanged.
 */
class VoiceMakeDialogCallback implements TrainVoiceModifyDialog.ModifyListener {
  final UserVoiceMakeActivity activity;

  VoiceMakeDialogCallback(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPicClick() {
    activity.presenter.stopRecordVoice();
  }

  @Override
  public void onModify(String headUrl, String headDir, String trainInfo, boolean update) {
    activity.presenter.uploadVoice(headUrl, headDir, trainInfo, update);
  }
}
