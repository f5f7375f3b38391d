/*
 * INickNameView whose methods all have empty bodies, so every call on it, including setPresenter,
 * does nothing and keeps no state.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import com.iflytek.readassistant.biz.userprofile.ui.profile.INickNameView;

/**
 * 空的昵称修改View
 */

public class EmptyNickNameView implements INickNameView{

    @Override
    public void setPresenter(INickNameModifyPresenter inickNameModifyPresenter) {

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

    @Override
    public void showContent(Void aVoid) {

    }

    @Override
    public void showError(String s, String s1) {

    }

}
