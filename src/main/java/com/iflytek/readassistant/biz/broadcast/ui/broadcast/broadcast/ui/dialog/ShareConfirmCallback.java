/*
 * Handles the confirm button of the unlock-by-sharing action sheet: logs a statistics event, opens
 * the selected speaker's activity page through the dialog, then returns the base policy's result.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

 class ShareConfirmCallback extends ActionSheetBuilder.ClickPolicy {
  private SpeakerChooseDialog dialog;

  public ShareConfirmCallback(
  SpeakerChooseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onPositiveClick() {
    DataStatisticsHelper.recordOpEvent("FT09007");
    dialog.showDetail();
    return super.onPositiveClick();
  }
}
