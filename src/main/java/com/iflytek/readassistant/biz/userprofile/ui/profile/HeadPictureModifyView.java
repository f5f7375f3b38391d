/*
 * View contract for the avatar crop screen, with no data type (Void), adding calls to show and
 * hide a loading dialog around the upload.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.editprofile.HeadPictureModifyContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

public interface HeadPictureModifyView extends MvpView<HeadPictureModifyContract, Void> {

    /**
     * 显示正在设置头像所框
     */
    void showLoadingDialog();

    /**
     * 结束等待提示
     */
    void hideLoadingDialog() ;

}
