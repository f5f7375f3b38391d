/*
 * Toggles the camera flash: a tap turns it on when the current mode is off, and turns it off in
 * every other mode, so isOpen holds the requested new state.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

class FlashToggleClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    FlashToggleClickListener(OCRCameraActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View v) {
        boolean isOpen = activity.cameraView.getCameraControl().getFlashMode() == CameraController.FLASH_MODE_OFF;
        activity.setFlashEnabled(isOpen);
    }
}
