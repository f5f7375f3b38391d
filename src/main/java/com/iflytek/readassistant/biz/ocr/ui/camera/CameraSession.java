/*
 * Wraps one android.hardware.Camera opened in the constructor. A null camera marks a camera that
 * is not open or already released, and every operation then does nothing. The previewing flag
 * keeps startPreview and stopPreview from acting twice. takePicture clears that flag because the
 * preview has ended. The autofocus flag is read only when a preview starts, and release stops the
 * preview before freeing the camera.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 后置相机会话：构造时打开相机，打不开时isInitialized为false
 */
class CameraSession implements CameraController {
    private static final String TAG = "CameraSession";

    /**
     * Null when opening failed or after release; every method checks it first.
     */
    private Camera camera;
    /**
     * The last flash mode that was applied successfully.
     */
    private int flashMode = FLASH_MODE_OFF;
    private boolean autoFocusEnabled;
    /**
     * Guards against starting or stopping the preview twice.
     */
    private boolean previewing;

    CameraSession(Context context) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, so isInitialized is false in both cases.
            camera = Camera.open();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "CameraSession()| open camera failed", e);
            camera = null;
        }
    }

    @Override
    public boolean isInitialized() {
        return camera != null;
    }

    @Override
    public int getFlashMode() {
        return flashMode;
    }

    @Override
    public void setFlashMode(int flashMode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Any value other than FLASH_MODE_TORCH turns the flash off.
            parameters.setFlashMode(flashMode == FLASH_MODE_TORCH
                    ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            // Stored only after setParameters succeeds, so getFlashMode reports what the camera
            // was really set to.
            this.flashMode = flashMode;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "setFlashMode()| error happened", e);
        }
    }

    @Override
    public void setAutoFocusEnabled(boolean enabled) {
        // Only recorded here; it takes effect at the next startPreview.
        autoFocusEnabled = enabled;
    }

    @Override
    public void startPreview(SurfaceHolder holder) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
            // A single autofocus pass with no callback, run once per preview start.
            if (autoFocusEnabled) {
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "startPreview()| error happened", e);
        }
    }

    @Override
    public void stopPreview() {
        if (camera == null || !previewing) {
            return;
        }
        camera.stopPreview();
        previewing = false;
    }

    @Override
    public void takePicture(Camera.PictureCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            SdkLog.debugWithThrowable(TAG, "takePicture()| error happened", e);
        }
        // the preview stops while the picture is taken
        previewing = false;
    }

    @Override
    public void release() {
        if (camera == null) {
            return;
        }
        // The preview must stop before the camera is released.
        stopPreview();
        camera.release();
        // Clearing the field makes every later call a no-op, so release may be called twice.
        camera = null;
    }
}
