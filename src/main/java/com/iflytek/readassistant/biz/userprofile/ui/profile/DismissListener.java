package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.DialogInterface;

/**
 * Clears the activity's dialog field on any dismissal, so showLoadingDialog can create a new one.
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final HeadPictureModifyActivity activity;

    DismissListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.loadingDialog = null;
    }
}
