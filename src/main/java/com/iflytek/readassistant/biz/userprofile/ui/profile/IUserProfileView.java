/*
 * Profile screen contract binding a presenter with UserInfo data, plus hooks for teardown and for
 * asking the user to confirm logout.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.presenter.profile.IUserProfilePresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 用户资料界面
 */

public interface IUserProfileView extends IPresenterView<IUserProfilePresenter, UserInfo> {

    void destroy();

    void showLogoutConfirm();

}
