/*
 * Records one-time statistics events for the copy-read settings and the push switch. uploadState
 * runs both uploads, and each one goes through uploadCommonState. That method reads a boolean flag
 * under the upload's own setting key, defaulting to true. It runs the upload only when the flag is
 * true and then stores false, so a second call records nothing until that key is set back to true.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.IflySetting;

public class IFLogHelper {
    private static final String TAG = "IFLogHelper";

    public static void uploadState() {
        uploadCopyReadState();
        uploadPushSwitchState();
    }

    private static void uploadCopyReadState() {
        uploadCommonState("com.iflytek.readassistant.KEY_UPLOAD_COPY_READ_SETTING_STATE", new Runnable() {
            @Override
            public void run() {
                // Because false is stored before recording, a throw in the lines below still
                // counts this upload as done. In the push upload, the flag is stored only after
                // run returns.
                IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_UPLOAD_COPY_READ_SETTING_STATE", false);

                DataStatisticsHelper.recordOpEventWithBuilder("IF10001", EventExtraBuilder.create().setExtra("d_state",
                        String.valueOf(CopyReadConfigHelper.isReadCopyLink())));

                DataStatisticsHelper.recordOpEventWithBuilder("IF10002", EventExtraBuilder.create().setExtra("d_state",
                        String.valueOf(CopyReadConfigHelper.isReadCopyText())));

                DataStatisticsHelper.recordOpEventWithBuilder("IF10003", EventExtraBuilder.create().setExtra("d_textlimit",
                        String.valueOf(CopyReadConfigHelper.getCopyTextLimit())));

            }
        }, true);
    }

    private static void uploadPushSwitchState() {
        uploadCommonState("com.iflytek.readassistant.KEY_UPLOAD_PUSH_SETTING_STATE", new Runnable() {
            @Override
            public void run() {
                DataStatisticsHelper.recordOpEventWithBuilder("IF13001", EventExtraBuilder.create().setExtra("d_state", "1"));
            }
        }, true);
    }

    private static void uploadCommonState(String uploadSettingStateKey, Runnable runnable, boolean isDefaultFlag) {
        if (!IflySetting.getInstance().getBoolean(uploadSettingStateKey, isDefaultFlag)) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
        IflySetting.getInstance().setSetting(uploadSettingStateKey, false);
    }
}
