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
    activity.presenter.choosePicture();
  }

  @Override
  public void onModify(String speakerId, String picture, String nickname, boolean isNicknameModified) {
    activity.presenter.modifyVoice(speakerId, picture, nickname, isNicknameModified);
  }
}
