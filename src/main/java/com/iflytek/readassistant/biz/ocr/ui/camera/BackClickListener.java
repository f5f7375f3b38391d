/*
 * Click handler that finishes the given OCRCameraActivity, closing the camera screen.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    BackClickListener(OCRCameraActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
