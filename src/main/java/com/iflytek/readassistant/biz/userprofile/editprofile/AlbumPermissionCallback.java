/*
 * Handles the result of the storage permission request made by
 * UserProfilePresenter.requestAlbumPermission. A grant opens the system image picker for result
 * with request code 100, which UserProfilePresenter.handleActivityResult matches as
 * REQUEST_CODE_PICK_IMAGE. A denial shows an error on the presenter's view.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class AlbumPermissionCallback implements PermissionRequest2.PermissionCallback {
    final UserProfilePresenter presenter;
    final Context context;

    AlbumPermissionCallback(UserProfilePresenter userProfilePresenter, Context context) {
        this.presenter = userProfilePresenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> grantedList) {
        // The picker lists external image content, filtered to image MIME types. The cast below
        // needs the context to be an Activity, or it throws ClassCastException.
        Intent pickPhotoIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhotoIntent.setType("image/*");
        ((Activity) this.context).startActivityForResult(pickPhotoIntent, 100);
    }

    @Override
    public void onDenied(List<PermissionState> grantedList, List<PermissionState> deniedList) {
        ((UserProfileView) this.presenter.obtainView()).showError2("未获取到打开系统相册权限");
    }
}
