/*
 * Declares logout and opening the user profile page for the personal-info screen.
 */
package com.iflytek.readassistant.route.user;

import android.content.Context;

/**
 * 个人信息页相关接口
 *
 */
public interface UserRoute {

    /**
     * 退出登录
     *
     */
    void logout();

    void startUserProfileActivity(Context context);
}
