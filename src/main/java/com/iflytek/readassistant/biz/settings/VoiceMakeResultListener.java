/*
 * Login callback that starts the voice making screen through the VoiceMakeRoute module, using the
 * setting view's context.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;

class VoiceMakeResultListener implements LoginHelper.ResultCallback {
    
    final VoiceMakeSettingView voiceMakeView;
    
    VoiceMakeResultListener(VoiceMakeSettingView voiceMakeView) {
        super();
        this.voiceMakeView = voiceMakeView;
    }

    /**
     * isSuccess is not checked, so the screen is started whatever the login outcome.
     */
    @Override
    public void onResult(boolean isSuccess) {
        ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(voiceMakeView.getContext());
    }

}
