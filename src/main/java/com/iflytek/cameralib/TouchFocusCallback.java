/*
 * Logs the result of each tap-to-focus run under the tag "CameraSurfaceView"; the callback does
 * nothing else with the camera.
 */
package com.iflytek.cameralib;

import android.hardware.Camera;
import android.util.Log;

/**
 * Result of a tap-to-focus started by CameraSurfaceView.
 */
class TouchFocusCallback implements Camera.AutoFocusCallback {
    final CameraSurfaceView view;

    TouchFocusCallback(CameraSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d("CameraSurfaceView", "onAutoFocus() success = " + success);
    }
}
