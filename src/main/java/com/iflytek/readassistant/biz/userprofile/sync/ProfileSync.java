/*
 * Declares the profile operations: reading the current UserInfo, logging out, and uploading a text
 * value or byte data with a ResultCallback; it is also a ReadyObserver.
 */
package com.iflytek.readassistant.biz.userprofile.sync;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

public interface ProfileSync extends ReadyObserver {

    /**
     * 获取用户信息
     */
    UserInfo getProfile();

    /**
     * 用户注销
     */
    void logout();

    /**
     * 上传纯文本个人信息
     */
    void uploadText(String value, ResultCallback<?> callback);

    /**
     * 上传字节数据个人信息
     */
    void uploadBytes(byte[] data, ResultCallback<?> callback);
}
