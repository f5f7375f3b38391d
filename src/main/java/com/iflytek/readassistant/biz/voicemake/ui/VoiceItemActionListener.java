/*
 * Routes a choice from the per-voice "more" dialog back to the activity, acting on the voice
 * captured at construction.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;

class VoiceItemActionListener implements CommonMoreDialog.OnItemClickListener {
  final UserVoiceMakeActivity activity;
  /**
   * Fixed when the dialog is built, so each dialog acts only on the voice it was opened for.
   */
  final UserVoice item;
  VoiceItemActionListener(UserVoiceMakeActivity activity, UserVoice item) {
    this.activity = activity;
    this.item = item;
  }
  @Override
  public void onItemClick(int position, View v, Object data) {
    // Position 0 edits the voice. Any other position, not only 1, asks to delete it.
    if (position == 0) {
      activity.editVoice(item);
    } else {
      activity.deleteVoice(item);
    }
  }
}
