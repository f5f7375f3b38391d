/*
 * Receives an automatically corrected image from the HiAiManager pipeline. When one arrives, it
 * swaps the image into the crop view, shows a notice and reveals the revoke button so the user can
 * go back to the original. A null result changes nothing.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.HiAiManager;

class AutoCorrectCallback implements HiAiManager.OcrCallback<Bitmap>{

    final OCRPicModifyActivity activity;

    AutoCorrectCallback(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onResult(Bitmap result) {
        if (result != null) {
            activity.showError2("图片已自动校正");
            activity.cropView.setBitmap(result);
            activity.revokeButton.setVisibility(View.VISIBLE);
        }
    }

}
