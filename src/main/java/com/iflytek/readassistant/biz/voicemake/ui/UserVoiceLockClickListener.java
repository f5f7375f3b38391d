/*
 * Click handler that asks the lock activity's presenter to flip the voice lock state on each tap.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

class UserVoiceLockClickListener implements View.OnClickListener {
  final UserVoiceLockActivity activity;
  UserVoiceLockClickListener(UserVoiceLockActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.presenter.toggleVoiceLock();
  }
}
