/*
 * Finishes the owning HeadPictureModifyActivity on click; that activity attaches it to its back
 * button view.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final HeadPictureModifyActivity activity;

    FinishOnClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
