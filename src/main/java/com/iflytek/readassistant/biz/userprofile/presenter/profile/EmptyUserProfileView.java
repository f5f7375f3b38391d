/*
 * Package-private IUserProfileView whose methods all do nothing, including destroy and
 * showLogoutConfirm, so it can stand where a profile view is required without showing anything.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.IUserProfileView;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 空的用户信息View
 */
class EmptyUserProfileView implements IUserProfileView {

    @Override
    public void setPresenter(IUserProfilePresenter iUserProfilePresenter) {

    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showToast(int i) {

    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void showContent(UserInfo userInfo) {

    }

    @Override
    public void showError(String s, String s1) {

    }

    @Override
    public void showLogoutConfirm() {

    }
}
