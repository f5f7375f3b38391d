/*
 * Second step of taking a photo, run once storage permission is granted after camera permission.
 * It starts the camera app for result with request code 1, which
 * UserProfilePresenter.handleActivityResult matches as REQUEST_CODE_TAKE_PHOTO. The presenter and
 * context come from the CameraPermissionCallback that created it.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.iflytek.readassistant.biz.FileUriUtil;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.biz.userprofile.utils.ProfilePathHelper;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.util.List;

class CapturePhotoLauncher implements PermissionRequest2.PermissionCallback {
    final CameraPermissionCallback parentCallback;

    CapturePhotoLauncher(CameraPermissionCallback cameraPermissionCallback) {
        this.parentCallback = cameraPermissionCallback;
    }

    @Override
    public void onGranted(List<PermissionState> grantedList) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the image to the URI given under "output". handleActivityResult later
        // opens this same path in the editor, so both must keep using
        // ProfilePathHelper.getPhotoCapturePath.
        String filePath = ProfilePathHelper.getPhotoCapturePath();
        Uri photoUri = FileUriUtil.getFileUri(this.parentCallback.context, new File(filePath));
        SdkLog.debug("UserProfilePresenter", "uri photoUri:" + photoUri);
        intent.putExtra("output", photoUri);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
        }
        ((Activity) this.parentCallback.context).startActivityForResult(intent, 1);
    }

    @Override
    public void onDenied(List<PermissionState> grantedList, List<PermissionState> deniedList) {
        ((UserProfileView) this.parentCallback.presenter.obtainView()).showError2("未获取到读取存储权限");
    }
}
