/*
 * Click handler that closes the head-modify activity by finishing it, with no other cleanup done
 * here.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

class VoiceHeadModifyCloseListener implements View.OnClickListener {
  final VoiceHeadModifyActivity activity;
  VoiceHeadModifyCloseListener(VoiceHeadModifyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
activity.finish();
  }
}
