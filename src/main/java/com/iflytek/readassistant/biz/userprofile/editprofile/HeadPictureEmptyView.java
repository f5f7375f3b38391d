package com.iflytek.readassistant.biz.userprofile.editprofile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.ProfileView;

/**
 * 空头像编辑视图
 *
 */
public class HeadPictureEmptyView implements ProfileView {

    /**
     * Every method is empty, so using this in place of a real ProfileView means presenter calls
     * have no visible effect.
     */
    @Override
    public void showToast(String s) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showMessage(int i) {

    }


    @Override
    public void showNotice(String s, String s1) {

    }

    @Override
    public void setPresenter(ProfileDataContract profileDataPresenter) {

    }

    @Override
    public void showUploadStart(Void aVoid) {

    }
}
