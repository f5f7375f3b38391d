/*
 * Last step of PictureChoosePresenter's take-photo flow; it runs once storage permission is
 * granted after camera permission. It opens the camera with its output set to the voice-head
 * picture path. PictureChoosePresenter.onActivityResult reads that path again when request code 1
 * comes back with a success result. A denial reports a storage error through the parent's
 * presenter.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.FileUriUtil;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.util.List;

class PhotoCaptureIntentListener implements PermissionRequest2.PermissionCallback {
    final CameraPermissionListener parent;

    PhotoCaptureIntentListener(CameraPermissionListener cameraPermissionListener) {
        super();
        parent = cameraPermissionListener;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        // 打开拍照界面
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String path = VoiceHeadPictureUtils.getVoiceHeadPath();

        // FileUriUtil turns the target file into the Uri that the camera receives as EXTRA_OUTPUT.
        Uri photoUri = FileUriUtil.getFileUri(parent.context, new File(path));
        SdkLog.debug("PictureChoosePresenter", "uri photoUri:" + photoUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // On API level 24 and later the receiving app is also granted read access to that Uri;
        // earlier levels send the intent without the flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 1: 拍照请求码
        ((Activity) parent.context).startActivityForResult(intent, 1);
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        parent.presenter.notifyChoosePictureError("", "未获取到读取存储权限");
    }
}
