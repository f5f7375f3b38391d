/*
 * A ProfileView whose methods are all empty, so calls on it show nothing and keep nothing,
 * including the presenter passed to setPresenter2.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.ProfileView;

/**
 * 空头像编辑视图
 *
 */
public class HeadPictureEmptyView implements ProfileView {

    @Override
    public void showError2(String s) {

    }

    @Override
    public void showText(String s) {

    }

    @Override
    public void showTextRes(int i) {

    }


    @Override
    public void showTitledText(String s, String s1) {

    }

    @Override
    public void setPresenter2(ProfileDataContract profileDataPresenter) {

    }

    @Override
    public void showData(Void aVoid) {

    }
}
