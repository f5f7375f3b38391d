/*
 * Helpers that decide whether a speaker is offline and usable. A speaker counts as offline when
 * its engine type is purextts, and as usable when OfflineSpeakerResManager reports its resource
 * installed by speaker name. The same engine check yields a name suffix that keeps offline and
 * online speakers of one name apart. showDownloadConfirmDialog gates a download behind a size
 * warning unless the device is on wifi.
 */
package com.iflytek.readassistant.biz.offline.utils;


import com.iflytek.readassistant.biz.offline.download2.OfflineCommonResUtils;
import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.offline.model.OfflineSpeakerResManager;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.system.IflyEnviroment;

public class OfflineSpeakerUtils {
    /**
     * 是否离线资源已下载
     *
     * @param speakerInfo 发音人
     * @return 是否已下载
     */
    public static boolean isOfflineResourceInstalled(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return false;
        }
        return OfflineSpeakerResManager.isOfflineResourceInstalled(speakerInfo.getName());
    }

    public static boolean isOfflineVoice(SpeakerInfo speakerInfo) {
        return speakerInfo != null && "purextts".equals(
                speakerInfo.getEngineType());
    }


    public static boolean isCurrentSpeakerOffline() {
        SpeakerInfo currentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // Both checks are needed: an offline-engine speaker whose resource is not installed does
        // not count as the current offline speaker.
        return isOfflineVoice(currentSpeaker) && isOfflineResourceInstalled(currentSpeaker);
    }

    /**
     * 获取离线发音人的名称
     * 比如，云端xiaoyan,离线：xiaoyan_offline
     * 用于区分在线和离线的xiaoyan
     *
     * @param speaker speaker
     * @return distinct name
     */
    public static String getDistinctSpeakerName(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }
        String distinctName = speaker.getName();
        // Any other engine type, including null, returns the name unchanged.
        if ("purextts".equals(speaker.getEngineType())) {
            distinctName += "_offline";
        }
        return distinctName;
    }

    public interface OnUserConfirmListener {
        void onConfirmed();
    }


    public static void showDownloadConfirmDialog(Activity activity, SpeakerInfo speaker,
                                                 final OnUserConfirmListener listener) {
        //本地资源的确认框
        //1. 判断是否wifi
        if (IflyEnviroment.isWifi()) {
            if (listener != null) {
                listener.onConfirmed();
            }
        } else {
            String size = "3M";
            // The quoted size is 12M instead of 3M when the download2
            // OfflineCommonResUtils.isReady() returns false.
            if (!OfflineCommonResUtils.isReady()) {
                size = "12M";
            }
            CommonDialogHelper.newInstance()
                    .setTipText("大小约" + size + "，建议在wifi环境下载")
                    .setCancelText("取消")
                    .setConfirmText("下载")
                    .setOutTouchCancelable(false)
                    .setActionListener(new CommonDialogHelper.ActionListener() {
                        @Override
                        public boolean onConfirmed() {
                            if (listener != null) {
                                listener.onConfirmed();
                            }
                            return super.onConfirmed();
                        }
                    })
                    .show(activity);
        }
    }
}
