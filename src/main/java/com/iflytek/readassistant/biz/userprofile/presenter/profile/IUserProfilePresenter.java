package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.IUserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

/**
 * 用户信息的Presenter
 */
public interface IUserProfilePresenter extends IPresenter<IUserProfileModel, IUserProfileView> {

  /**
   * 初始化
   */
  void onCreate();

  /**
   * 返回结果回调
   * @param context
   * @param requestCode
   * @param resultCode
   * @param data
   */
  void onActivityResult(Context context, int requestCode, int resultCode,  Intent data);

  /**
   * 显示选择图片dialog
   * @param context
   */
  void showChoosePictureDialog(Context context);

  /**
   * 跳到修改昵称界面
   * @param context
   */
  void jumpToModifyNickName(Context context);

  /**
   * Logout takes two calls: logout starts it and logoutConfirmed completes it. The view's
   * showLogoutConfirm prompt can sit between them.
   */
  void logout();

  /**
   * 确认登出
   */
  void logoutConfirmed();

}
