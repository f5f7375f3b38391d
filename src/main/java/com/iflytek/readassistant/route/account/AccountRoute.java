package com.iflytek.readassistant.route.account;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 登录相关接口
 *
 */
public interface AccountRoute {
    /**
     * 申请登录
     *
     * @param context
     */
    void requestLogin(Context context, ResultCallback<UserInfo> callback);

    /**
     * 获取用户信息
     * @return
     */
    UserInfo getUserInfo();

    /**
     * 绑定手机号
     * @param context
     * @param callback
     */
    void bindPhoneNumber(Context context, ResultCallback<String> callback);

    /**
     * 初始化
     */
    void init();

    /**
     * 登出
     * @param callback
     */
    void logout(ResultCallback<UserInfo> callback);
}
