/*
 * Contract for the head-picture change screen, letting its presenter show and hide a loading
 * dialog around the change.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.presenter.profile.IHeadPictureModifyPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

public interface IHeadPictureModifyView extends IPresenterView<IHeadPictureModifyPresenter, Void> {
    void showLoadingDialog();

    void hideLoadingDialog();
}
