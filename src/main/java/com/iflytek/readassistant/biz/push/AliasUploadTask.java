/*
 * Runnable posted by DeviceTokenCallback that binds two push aliases through the controller, each
 * under its own alias type: the device uid, and the resource id of the logged-in user when there
 * is one.
 */
package com.iflytek.readassistant.biz.push;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 添加alias操作。在主线程中执行，并且延时500ms
 */
class AliasUploadTask implements Runnable {

    /**
     * 上一级
     */
    final DeviceTokenCallback tokenCallback;
    /**
     * 安卓uid
     */
    final String androidUid;
    /**
     * 用户信息
     */
    final UserInfo userInfo;

    /**
     * 构造方法
     * @param tokenCallback 上一级
     * @param androidUid 安卓uid
     * @param userInfo 用户信息
     */
    AliasUploadTask(DeviceTokenCallback tokenCallback, String androidUid, UserInfo userInfo) {
        this.tokenCallback = tokenCallback;
        this.androidUid = androidUid;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // Each alias is set independently, so an empty uid still lets the user id be bound and
        // vice versa. No result callback is passed.
        if (!TextUtils.isEmpty(androidUid)) {
            tokenCallback.controller.setAlias(androidUid, "haitunvoice_android_uid", null);
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getResourceId())) {
            tokenCallback.controller.setAlias(userInfo.getResourceId(), "haitunvoice_user_id", null);
        }
    }
}
