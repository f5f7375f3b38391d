/*
 * Handles the storage permission result for picking an album image: a grant opens the system image
 * picker, and a denial shows an error on the presenter's view.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class AlbumPermissionListener2 implements PermissionRequest2.PermissionCallback {
    final VoiceMakeBrowserPresenter presenter;
    final Context context;

    AlbumPermissionListener2(VoiceMakeBrowserPresenter presenter,
                             Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> states) {
        // Request code 100 equals the presenter's REQUEST_PICK_IMAGE, so its onActivityResult
        // handles the picked image. The stored context must be an Activity, or the cast below
        // fails.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied(List<PermissionState> grantedStates,
                          List<PermissionState> deniedStates) {
        presenter.obtainView()
                .showError2("未获取到打开系统相册权限");
    }
}
