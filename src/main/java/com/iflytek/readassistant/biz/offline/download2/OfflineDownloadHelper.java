/*
 * Static helpers that classify speakers for offline use and put a Wi-Fi gate in front of
 * downloads. A speaker counts as offline when its engine type is "purextts", and as downloaded
 * when XTTS reports its name installed. isCurrentOffline combines both checks for the recent
 * speaker. checkWifiAndDownload confirms at once on Wi-Fi. Otherwise it shows an action sheet that
 * cannot be cancelled, and the sheet's confirm button runs the same callback through
 * ConfirmDialogListener.
 */
package com.iflytek.readassistant.biz.offline.download2;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;

public class OfflineDownloadHelper {
    /**
     * 判断发音人知否已下载
     *
     * @param speakerInfo speakerInfo对象
     * @return 是否已下载
     */
    public static boolean isDownloaded(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return false;
        }
        // Installation is checked by speaker name alone, whatever the engine type.
        return XttsResourcePaths.isXttsInstalled(speakerInfo.getName());
    }

    public static boolean isOfflineVoice(SpeakerInfo speakerInfo) {
        return speakerInfo != null &&
                "purextts".equals(speakerInfo.getEngineType());
    }

    /**
     * 判断当前的发音人是否是离线发音人
     */
    public static boolean isCurrentOffline() {
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
        return isOfflineVoice(speakerInfo) && isDownloaded(speakerInfo);
    }

    public static String getOfflineResName(SpeakerInfo speaker) {
        if (speaker == null) return null;
        if ("purextts".equals(speaker.getEngineType())) {
            // Only purextts speakers get the suffix, so a speaker named "abc" maps to
            // "abc_offline". Other engines return the bare name, and a null speaker returns null.
            return speaker.getName() + "_offline";
        }
        return speaker.getName();
    }
    /**
     * 检查Wi-Fi环境，若非Wi-Fi，提示用户是否流量下载
     *
     * @param activity        Activity对象
     * @param speakerInfo     发音人
     * @param confirmCallback 用户确认下载后的回调
     */
    public static void checkWifiAndDownload(Activity activity, SpeakerInfo speakerInfo,
                                            ConfirmCallback confirmCallback) {
        if (EnvironmentInfo.isWifiConnected()) {
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        } else {
            // The size shown in the prompt drops from "12M" to "3M" when the common resource file
            // already exists at getResourcePath.
            String size = "12M";
            if (OfflineCommonResUtils.isReady()){
                size = "3M";
            }
            ActionSheetBuilder.create()
                    .setTitle("大小约" +size+ "，建议在wifi环境下载")
                    .setCancelText("取消")
                    .setConfirmText("下载")
                    .setCancelable(false)
                    .setCallback(new ConfirmDialogListener(confirmCallback))
                    .show(activity);
        }
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
