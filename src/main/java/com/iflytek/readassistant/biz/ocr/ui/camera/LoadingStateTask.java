package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

/**
 * Runs on the UI thread: shows the recognising tip and blocks the confirm button while loading.
 */
class LoadingStateTask implements Runnable {

    final OCRPicModifyActivity activity;
    final boolean loading;

    LoadingStateTask(OCRPicModifyActivity activityIn, boolean loadingIn) {
        activity = activityIn;
        loading = loadingIn;
    }

    @Override
    public void run() {
        if (activity.destroyed) {
            return;
        }
        activity.stateTipView.setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.confirmButton.setEnabled(!loading);
    }
}
