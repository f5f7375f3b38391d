package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.IHeadPictureModifyView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 修改头像Presenter
 */

public interface IHeadPictureModifyPresenter extends IPresenter<IUserProfileModel, IHeadPictureModifyView>{

    /**
     * 头像上传
     * @param bitmap 未做处理的头像
     */
    void uploadHeadPicture(Bitmap bitmap, IActionResultListener<?> listener);
}
