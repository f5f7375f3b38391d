/*
 * Profile module contract: opening the user's profile screen and reacting after the user logs out.
 */
package com.iflytek.readassistant.route.userprofile;

import android.content.Context;

public interface IUserProfileModule  {
    /**
     * 跳转个人中心
     * @param context
     */
    public void startUserProfileActivity(Context context);

    /**
     *  退出登录后，个人中心处理
     */
    public void logout();
}
