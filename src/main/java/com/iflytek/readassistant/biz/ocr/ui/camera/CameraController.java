/*
 * Contract for one camera: whether it is open, flash state, autofocus, starting and stopping the
 * preview, taking a picture and releasing it. The two int constants are the flash values passed to
 * setFlashMode and returned by getFlashMode.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * 相机控制：打开的相机、闪光灯、预览与拍照
 */
interface CameraController {
    /**
     * 闪光灯关闭
     */
    int FLASH_MODE_OFF = 0;
    /**
     * 闪光灯常亮
     */
    int FLASH_MODE_TORCH = 1;

    /**
     * 相机是否已打开
     */
    boolean isInitialized();

    int getFlashMode();

    void setFlashMode(int flashMode);

    void setAutoFocusEnabled(boolean enabled);

    void startPreview(SurfaceHolder holder);

    void stopPreview();

    /**
     * The callback receives the captured picture data.
     */
    void takePicture(Camera.PictureCallback callback);

    void release();
}
