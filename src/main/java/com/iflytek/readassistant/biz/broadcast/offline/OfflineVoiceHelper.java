/*
 * Static checks and actions for offline voices: whether a speaker's resources are installed,
 * whether it uses the purextts engine, the name of its offline form, and a download confirmation
 * that skips the prompt on Wi-Fi.
 */
package com.iflytek.readassistant.biz.broadcast.offline;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 开离线相关操作帮助类
 */

public class OfflineVoiceHelper {

    public static boolean isOfflineReady(SpeakerInfo speaker) {
        if(speaker != null) {
            return XttsResourcePaths.isXttsInstalled(speaker.getName());
        } else {
            return false;
        }
    }

    public static boolean isPurextts(SpeakerInfo speaker) {
        if(speaker != null) {
           return "purextts".equals(speaker.getEngineType());
        } else {
            return false;
        }
    }

    /**
     * The recent speaker counts as offline only when it is purextts and its resources are
     * installed; a null speaker gives false.
     */
    public static boolean isCurrentVoiceOffline() {
        SpeakerInfo currentVoice = SpeakerManager.getInstance().getRecentSpeaker();
        return isPurextts(currentVoice) && isOfflineReady(currentVoice);
    }

    /**
     * For example, a purextts speaker named A gives "A_offline", any other engine gives "A", and
     * null gives null.
     */
    public static String getOfflineVoiceName (SpeakerInfo brief) {
        if (brief == null) {
            return null;
        } else if ("purextts".equals(brief.getEngineType())) {
            return brief.getName() + "_offline";
        } else {
            return brief.getName();
        }
    }


    /**
     * On Wi-Fi, onAccept runs at once. Otherwise a non-cancelable sheet is shown, and onAccept
     * runs only when DownloadConfirmListener receives a confirm. A null callback is allowed on
     * both paths.
     */
    public static void downloadWithConfirm(Activity activity, SpeakerInfo speaker, DownloadCallback callback) {
        if (EnvironmentInfo.isWifiConnected()) {
            //wifi 下无需提示
            if(callback != null) {
                callback.onAccept();
            }
        } else {
            //非wifi，弹框询问
            ActionSheetBuilder.create()
                    .setTitle("大小约"+ "2M"+ "，建议在wifi环境下载")
                    .setCancelText("取消")
                    .setConfirmText("下载")
                    .setCancelable(false)
                    .setCallback(new DownloadConfirmListener(callback))
                    .show(activity);

        }
    }

    public interface DownloadCallback{
        void onAccept();
    }
}
