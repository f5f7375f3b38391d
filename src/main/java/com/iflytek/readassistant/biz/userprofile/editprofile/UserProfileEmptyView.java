package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 空用户资料视图
 */
class UserProfileEmptyView implements UserProfileView {

    /**
     * UserProfilePresenter returns this from createEmptyView(). Every callback is ignored, so
     * presenter calls made without a real view have no effect.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showAvatarEditor() {

    }

    @Override
    public void showMessage(int i) {

    }

    @Override
    public void showNotice(String notice, String title) {

    }

    @Override
    public void showLoggedOut() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setPresenter(UserProfileContract userProfilePresenter) {

    }
}
