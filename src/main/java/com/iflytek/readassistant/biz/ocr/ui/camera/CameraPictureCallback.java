/*
 * Bridges the camera's picture-taken signal to the capture activity by posting a
 * CapturedPhotoRunnable onto the activity handler, so the editor is opened on that handler's
 * thread.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.Bitmap;

class CameraPictureCallback implements CameraView.PictureCallback {

    final OCRCameraActivity activity;

    CameraPictureCallback(OCRCameraActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        activity.handler.post(new CapturedPhotoRunnable(CameraPictureCallback.this));

    }
}
