package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 用户资料Contract
 *
 */

public interface UserProfileContract extends Presenter<ProfileSync, UserProfileView> {


    /**
     * 加载用户信息
     */
    void loadUserInfo();

    /**
     * 点击退出登录
     */
    void onLogoutClick();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 点击用户个人名称
     */
    void onNickNameClick(Context context);

    /**
     * 处理activity result
     */
    void handleActivityResult(Context context, int requestCode, int resultCode, Intent data);

    /**
     * 显示头像编辑弹层
     */
    void showPhotoChooser(Context context);

}
