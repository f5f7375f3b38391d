/*
 * Background job that crops the picture to the overlay frame and saves it as a JPEG at
 * cropImagePath. Only after the save succeeds does it initialize the OCR SDK, passing
 * activity.sdkLoader as the callback. If cropping or saving fails, it clears the loading state and
 * returns without calling the SDK.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.Bitmap;

import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs on the background handler: writes the cropped area to cropImagePath, then readies the OCR
 * SDK; its token answer (sdkLoader) starts recognition of that file.
 */
class OcrStartTask implements Runnable {

    final OCRPicModifyActivity activity;

    OcrStartTask(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void run() {
        // The frame rect is in overlay coordinates, which match the crop view's.
        Bitmap bitmap = activity.cropView.crop(activity.overlayView.getFrameRect());
        if (bitmap == null || !saveCrop(bitmap)) {
            SdkLog.debug("OCRPicModifyActivity", "OcrStartTask| crop not saved");
            // Clears the loading state so the confirm button works again.
            activity.setLoading(false);
            return;
        }
        activity.sdkManager.init(activity, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY", activity.sdkLoader);
    }

    private boolean saveCrop(Bitmap bitmap) {
        try {
            File file = new File(activity.cropImagePath);
            // Creates missing parent folders so the stream can be opened.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // Returns false when opening, writing or closing the file throws.
            return true;
        } catch (Exception e) {
            SdkLog.debugWithThrowable("OCRPicModifyActivity", "saveCrop()| error happened", e);
            return false;
        }
    }
}
