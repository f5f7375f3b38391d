package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

class HideResultClickListener implements View.OnClickListener{

    final OCRPicModifyActivity activity;

    HideResultClickListener(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View view) {
        // Reloads the image from imagePath in place of the auto-corrected bitmap, then hides the
        // revoke button again.
        activity.cropView.setFilePath2(activity.imagePath);
        activity.revokeButton.setVisibility(View.GONE);
    }
}
