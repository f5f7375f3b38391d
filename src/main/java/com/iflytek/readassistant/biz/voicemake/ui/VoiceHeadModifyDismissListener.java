/*
 * Dismiss handler that clears the activity's loadingDialog field once that dialog goes away, so
 * the field stops pointing at a dismissed dialog.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.DialogInterface;

class VoiceHeadModifyDismissListener implements DialogInterface.OnDismissListener {
  final VoiceHeadModifyActivity activity;
  VoiceHeadModifyDismissListener(VoiceHeadModifyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.loadingDialog = null;
  }
}
