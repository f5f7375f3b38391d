/*
 * Presenter that hands nickname changes straight to the model and does no checking of its own.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.INickNameView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 修改昵称
 */
public class NickNameModifyPresenter extends BasePresenter<IUserProfileModel, INickNameView>
    implements INickNameModifyPresenter {


  @Override
  public void modifyNickName(String nickName, final IActionResultListener<?> listener) {
      // nickName and listener go to mModel unchanged, so null or empty names are not filtered
      // here.
      mModel.modifyNickName(nickName,listener);
  }

  /**
   * Left empty, so nothing is set up when the screen is created.
   */
  @Override
  public void onCreate() {

  }
}
