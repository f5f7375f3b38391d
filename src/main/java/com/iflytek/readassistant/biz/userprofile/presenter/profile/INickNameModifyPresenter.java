/*
 * Presenter contract for changing the nickname, tied to IUserProfileModel and INickNameView;
 * modifyNickName takes the new name and a listener for the result.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.INickNameView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 修改昵称P层
 */
public interface INickNameModifyPresenter extends IPresenter<IUserProfileModel, INickNameView> {


  /**
   * 修改昵称
   *
   * @param nickName
   */
  void modifyNickName(final String nickName, IActionResultListener<?> listener);

  void onCreate();
}
