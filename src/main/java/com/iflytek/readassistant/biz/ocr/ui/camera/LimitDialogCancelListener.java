package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;

/**
 * Cancel handler of the OCR limit dialog; it dismisses through the builder that built the dialog.
 */
class LimitDialogCancelListener implements View.OnClickListener {

    final OCRPicModifyActivity activity;
    final CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder;

    LimitDialogCancelListener(OCRPicModifyActivity activityIn, CommonNewsDialog.CommonNewsDialogBuilder builderIn) {
        activity = activityIn;
        dialogBuilder = builderIn;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
