/*
 * Undoes auto-correction by reloading the original image from imagePath into the crop view,
 * re-applying the rotation read from its metadata, and hiding the revoke button that
 * AutoCorrectCallback showed.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;

class HideResultClickListener implements View.OnClickListener{

    final OCRPicModifyActivity activity;

    HideResultClickListener(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.setFilePath(activity.imagePath);
        int degree = BitmapUtils.readPictureDegree(activity.imagePath);
        // A degree of 0 skips rotateBitmap, which would otherwise allocate a rotated copy of the
        // bitmap.
        if (degree != 0) {
            activity.cropView.rotateBitmap(degree);
        }
        activity.revokeButton.setVisibility(View.GONE);
    }
}
