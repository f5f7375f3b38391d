/*
 * Handles the shutter tap on the camera screen: it records a statistics event, then asks the
 * camera view to write the shot to photoFile and report back through cameraCallback.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CaptureClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    CaptureClickListener(OCRCameraActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT18001");
        activity.cameraView.takePicture(activity.photoFile,activity.cameraCallback);

    }
}
