/*
 * Reacts to the avatar upload result. Success shows a message, closes the loading dialog and
 * finishes the screen. Failure shows a message, closes the dialog, logs the error and deletes the
 * local head picture file, leaving the screen open.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class UploadCallback implements ResultCallback<Object> {
    final HeadPictureModifyActivity activity;

    UploadCallback(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj, long requestId) {
        activity.showError2("修改头像成功");
        activity.hideLoadingDialog();
        activity.finish();

    }

    @Override
    public void onError(String s, String s1, long requestId) {
        activity.showError2("修改头像失败");
        activity.hideLoadingDialog();
        SdkLog.info("HeadPictureModifyActivity", "uploadHeadPicture Error  s=" + s + " desc=" + s1);
        AvatarFiles.deleteHeadPicture();
    }

    @Override
    public void onCancel(long requestId) {

    }
}
