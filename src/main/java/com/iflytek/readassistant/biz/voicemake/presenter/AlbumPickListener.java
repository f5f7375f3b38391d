/*
 * Receives the storage permission result that PictureChoosePresenter.pickFromAlbum requested. A
 * grant opens the system gallery picker, whose result must reach
 * PictureChoosePresenter.onActivityResult under request code 100, its REQUEST_PICK_IMAGE. A denial
 * reports a choose-picture error with an empty code.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class AlbumPickListener implements PermissionRequest2.PermissionCallback {
    final PictureChoosePresenter presenter;
    final Context context;

    AlbumPickListener(PictureChoosePresenter pictureChoosePresenter, Context context) {
        super();
        presenter = pictureChoosePresenter;
        this.context = context;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        //pick img by system!!
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to image MIME types; the context must be an Activity for the cast
        // below.
        intent.setType("image/*");
        // 100: 相册选图请求码
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        presenter.notifyChoosePictureError("", "未获取到打开系统相册权限");
    }
}
