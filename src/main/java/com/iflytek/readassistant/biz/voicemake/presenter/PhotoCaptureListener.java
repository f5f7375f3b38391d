/*
 * Launches the camera for the voice-make browser flow once storage permission is granted; the
 * parent listener supplies the context and presenter. The camera writes the photo to the
 * voice-head picture path, and the activity result returns with request code 1. A denial fires no
 * callback. Instead the presenter's view, cast to UserTrainWebView, shows a storage permission
 * message, so that view must be a UserTrainWebView.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.FileUriUtil;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainWebView;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.util.List;

class PhotoCaptureListener implements PermissionRequest2.PermissionCallback {
    final CameraPermissionListener2 parent;

    PhotoCaptureListener(CameraPermissionListener2 cameraPermissionListener) {
        super();
        parent = cameraPermissionListener;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        // 打开拍照界面
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String path = VoiceHeadPictureUtils.getVoiceHeadPath();

        // Targets the same voice-head path that PictureChoosePresenter reads back after a capture
        // with request code 1.
        Uri photoUri = FileUriUtil.getFileUri(parent.context,
                new File(path));
        SdkLog.debug("VoiceMakeBrowserPresenter", "uri photoUri:" + photoUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // From API level 24 the camera app is granted read access to the output Uri; older levels
        // send the intent without the flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 1: 拍照请求码
        ((Activity) parent.context).startActivityForResult(intent, 1);
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        ((UserTrainWebView) (parent.presenter).obtainView()).showError2("未获取到读取存储权限");
    }
}
