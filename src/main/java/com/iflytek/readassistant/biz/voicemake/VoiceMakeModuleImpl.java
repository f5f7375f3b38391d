/*
 * Connects the voice-make feature to the app's route interface. The constructor builds the model.
 * init sets up VoicePlatform logging, initialises the platform with the application credentials
 * and then loads the user's trained voice list. startVoiceMakeActivity opens the voice-make screen
 * with no extras.
 */
package com.iflytek.readassistant.biz.voicemake;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.model.impl.VoiceMakeModelImpl;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.ui.UserVoiceMakeActivity;
import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.voiceplatform.VoicePlatform;

public class VoiceMakeModuleImpl implements VoiceMakeRoute {
    private VoiceMakeModel mModel;

    public VoiceMakeModuleImpl() {
        mModel = new VoiceMakeModelImpl();

    }

    @Override
    public void init(Context context) {
        VoicePlatform.setLogEnabled(false);
        VoicePlatform.setLogPath(AppConfig.LOG_PATH);
        VoicePlatform.init(context, "YOUR_APP_ID", "YOUR_APP_SECRET");
        // Runs after VoicePlatform.init above and goes through the manager's shared instance.
        UserTrainVoiceManager.getInstance().loadVoiceList();
    }

    @Override
    public void startVoiceMakeActivity(Context context) {
        AndroidUtil.gotoActivity(context, UserVoiceMakeActivity.class, null);
    }
}
