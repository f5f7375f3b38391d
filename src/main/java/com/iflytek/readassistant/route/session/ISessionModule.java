/*
 * User session contract covering an init step, login, reading the current user, phone binding and
 * logout. The outcomes of login, binding and logout come back through an IActionResultListener.
 */
package com.iflytek.readassistant.route.session;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 用户会话模块接口定义
 *
 */
public interface ISessionModule {

	void init();

    void requestLogin(Context activity, IActionResultListener<UserInfo> resultListener);

    UserInfo getUserInfo();

    void bindPhoneNumber(Context activity, IActionResultListener<String> resultListener);

    void logout(IActionResultListener<UserInfo> resultListener);

}
