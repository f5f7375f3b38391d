/*
 * Login callback for the custom_voice jump. It starts the voice-make page through the route module
 * with the JumpHandler's context, whatever the login result.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;

class VoiceMakeCallback implements LoginHelper.ResultCallback {
    private final JumpHandler jumpHandler;

    VoiceMakeCallback(JumpHandler jumpHandler) {
        this.jumpHandler = jumpHandler;
    }

    @Override
    public void onResult(boolean isLogin) {
        VoiceMakeRoute voiceMakeRoute = ModuleFactory.getModule(VoiceMakeRoute.class);
        voiceMakeRoute.startVoiceMakeActivity(jumpHandler.getContext());
    }
}
