/*
 * Static helpers for offline speakers. A speaker counts as offline when its engine type is
 * "purextts", and as installed when the resource manager reports its resources by name.
 * isCurrentSpeakerOffline applies both checks to the speaker held by CurrentSpeakerManager.
 * getDistinctSpeakerName keeps offline names apart from cloud ones. showDownloadConfirmDialog asks
 * for a traffic confirmation before a download when the network is not wifi.
 */
package com.iflytek.readassistant.biz.broadcast.utils;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.offline.model.OfflineSpeakerResManager;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.system.IflyEnviroment;

/**
 * description: 离线发音人应用时的工具类
 */
public class OfflineSpeakerUtils {

    /**
     * 判断发音人的离线资源是否已下载安装。
     * @param speaker 发音人信息。
     * @return 发音人不为空且其离线资源已安装时返回true。
     */
    public static boolean isOfflineResourceInstalled(SpeakerInfo speaker) {
        // A null speaker returns false without querying the resource manager.
        return speaker != null && OfflineSpeakerResManager.isOfflineResourceInstalled(speaker.getName());
    }

    /**
     * 判断发音人是否为离线发音人
     */
    public static boolean isOfflineVoice(SpeakerInfo speaker) {
        // Putting the constant first in equals makes a null engine type return false.
        return speaker != null && "purextts".equals(speaker.getEngineType());
    }

    /**
     * 判断当前发音人是否为离线发音人，并且已安装离线资源
     */
    public static boolean isCurrentSpeakerOffline() {
        SpeakerInfo currentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // Both checks must pass, so an offline-type speaker whose resources are not installed yet
        // counts as not offline.
        return isOfflineVoice(currentSpeaker) && isOfflineResourceInstalled(currentSpeaker);
    }

    /**
     * 获得发音人名字，由于讯飞云发音人的名字和某些离线发音人相同
     * 但他们使用的不是同一套发音资源 所以为了区分，这里将某些离线发音人的名字加上后缀 "_offline"
     */
    public static String getDistinctSpeakerName(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }
        if (OfflineSpeakerUtils.isOfflineVoice(speaker)) {
            // Every "purextts" speaker gets the suffix, not only the ones whose names clash; for
            // example, "abc" becomes "abc_offline".
            return speaker.getName() + "_offline";
        }
        return speaker.getName();
    }

    /**
     * 显示下载离线发音人时，如果网络环境不是wifi，提示用户确认流量费用
     */
    public static void showDownloadConfirmDialog(Activity activity,
                                                 SpeakerInfo speaker,
                                                 final OnUserConfirmListener listener) {
        // On wifi the listener fires at once with no dialog, so callers handle confirmation the
        // same way on either network.
        if (IflyEnviroment.isWifi()) {
            if (listener != null) {
                listener.onConfirmed();
            }
            return;
        }
        CommonDialogHelper dialogHelper = CommonDialogHelper.newInstance();
        // Outside touches are disabled, so only the two buttons can close the dialog, and only the
        // confirm button reaches the listener.
        dialogHelper.setTipText("大小约" + "2M" + "，建议在wifi环境下载")
                .setCancelText("取消")
                .setConfirmText("下载")
                .setOutTouchCancelable(false)
                .setActionListener(new CommonDialogHelper.ActionListener() {
                    @Override
                    public boolean onConfirmed() {
                        if (listener != null) {
                            listener.onConfirmed();
                        }
                        // The listener is notified before the base handler's result is returned.
                        return super.onConfirmed();
                    }
                }).show(activity);
    }

    public interface OnUserConfirmListener {
        /**
         * 这个方法只有当用户点击确认时才会被调用，点击取消不会触发
         */
        void onConfirmed();
    }

}
