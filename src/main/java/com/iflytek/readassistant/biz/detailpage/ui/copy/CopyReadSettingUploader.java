/*
 * Runs the copy-read state and push state statistics tasks, each at most once, tracked by a
 * boolean flag per task in FlySettings.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.common.util.FlySettings;

/**
 *  复制朗读设置页信息统计工具类
 */
public class CopyReadSettingUploader {
    private static final String LOG_TAG = "IFLogHelper";

    public static void uploadSettings() {
        uploadCopyReadState();
        uploadPushState();
    }

    private static void uploadCopyReadState() {
        String KEY_UPLOAD_COPY_READ_SETTING_STATE = "com.iflytek.readassistant.KEY_UPLOAD_COPY_READ_SETTING_STATE";
        uploadOnce(KEY_UPLOAD_COPY_READ_SETTING_STATE, new CopyReadStateUploadTask(), true);
    }

    private static void uploadPushState() {
        String KEY_UPLOAD_PUSH_SETTING_STATE = "com.iflytek.readassistant.KEY_UPLOAD_PUSH_SETTING_STATE";
        uploadOnce(KEY_UPLOAD_PUSH_SETTING_STATE, new PushStateUploadTask(), true);
    }

    // 上传一次
    private static void uploadOnce(String key, Runnable task, boolean recycle) {
        // 判断是否需要上传
        if (!FlySettings.getSettings().getBoolean(key, recycle)) {
            return;
        }

        // 上传信息
        if (task != null) {
            task.run();
        }

        // 上传完成标记
        FlySettings.getSettings().setBoolean(key, false);
    }

}
