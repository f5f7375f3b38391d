/*
 * A UserProfileView whose methods are all empty; UserProfilePresenter.createEmptyView returns one.
 * Calls made on it, such as close, confirmLogout and showError2, show nothing and have no effect.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 空用户资料视图
 */
class UserProfileEmptyView implements UserProfileView {

    @Override
    public void showData(UserInfo userInfo) {

    }

    @Override
    public void confirmLogout() {

    }

    @Override
    public void showTextRes(int i) {

    }

    @Override
    public void showTitledText(String notice, String title) {

    }

    @Override
    public void close() {

    }

    @Override
    public void showError2(String msg) {

    }

    @Override
    public void showText(String msg) {

    }

    /**
     * The presenter passed in is not stored.
     */
    @Override
    public void setPresenter2(UserProfileContract userProfilePresenter) {

    }
}
