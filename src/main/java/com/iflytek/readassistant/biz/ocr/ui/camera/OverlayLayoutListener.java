package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

/**
 * Once the overlay has its size, the picture is fitted into its frame, and dragging is kept
 * inside it.
 */
class OverlayLayoutListener implements View.OnLayoutChangeListener {

    final OCRPicModifyActivity activity;

    OverlayLayoutListener(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.cropView.setCropRect(activity.overlayView.getFrameRect());
    }
}
