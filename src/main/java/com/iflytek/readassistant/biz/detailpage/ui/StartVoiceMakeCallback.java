/*
 * Result callback that opens the voice-making activity through VoiceMakeRoute, using the
 * interface's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.ResultCallback;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;

class StartVoiceMakeCallback implements ResultCallback {
  final CommonUtilsJsInterface utils;

  StartVoiceMakeCallback(CommonUtilsJsInterface commonUtilsJsInterface) {
    this.utils = commonUtilsJsInterface;
  }

  @Override
  public void onResult(boolean z) {
    // The result flag is not checked, so the activity opens whether the result is true or false.
    ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(this.utils.mContext);
  }
}
