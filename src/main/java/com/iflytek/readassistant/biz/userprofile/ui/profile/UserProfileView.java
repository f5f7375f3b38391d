/*
 * View contract for the profile screen with UserInfo as its data, adding closing the screen and
 * asking for logout confirmation.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.editprofile.UserProfileContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.UserInfo;

public interface UserProfileView extends MvpView<UserProfileContract, UserInfo> {

    void close();

    void confirmLogout();
}
