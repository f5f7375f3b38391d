/*
 * Login callback that opens the voice making screen through the VoiceMakeRoute module, using the
 * owner's activity context. The success flag is not read, so the screen opens whatever the login
 * result.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;

class VoiceMakeCallback implements LoginHelper.ResultCallback {
    final HomeIntentHelper owner;
    VoiceMakeCallback(HomeIntentHelper owner){
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        // 跳转到声音制作页面
        ModuleFactory.getModule(VoiceMakeRoute.class)
                .startVoiceMakeActivity(owner.getActivityContext());
    }
}
