/*
 * Handles the result of the storage permission request made from the picture selection dialog. A
 * grant opens the system image picker, and a denial shows an error message. The home fragment is
 * reached through VipCallback's parent, an AppBarCallback, and then its fragment.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class AlbumPermissionCallback implements PermissionRequest2.PermissionCallback {
    final VipCallback parent;

    AlbumPermissionCallback(VipCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted(List<PermissionState> permissionStates) {
        SdkLog.info("HomeIndexFragmentV2", "request READ_EXTERNAL_STORAGE  onGranted");
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The pick result returns to the fragment's onActivityResult under request code 100, so
        // that handler must match this number.
        parent.parent.fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied(List<PermissionState> permissionStates, List<PermissionState> permissionStates1) {
        SdkLog.info("HomeIndexFragmentV2", "request READ_EXTERNAL_STORAGE  onDenied");
        parent.parent.fragment.showErrorMessage("未获取到打开系统相册权限");
    }
}
