/*
 * Runs on the activity handler after a capture and opens the picture-editing step with the
 * absolute path of photoFile, not the delivered bitmap.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

class CapturedPhotoRunnable implements Runnable {

    final CameraPictureCallback callback;

    CapturedPhotoRunnable(CameraPictureCallback callbackIn) {
        callback = callbackIn;
    }

    @Override
    public void run() {
        callback.activity.openPicModify(callback.activity.photoFile.getAbsolutePath());
    }
}
