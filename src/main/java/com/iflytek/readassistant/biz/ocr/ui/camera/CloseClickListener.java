/*
 * Click handler that closes the picture-editing activity by finishing it, with no other cleanup
 * here.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final OCRPicModifyActivity activity;

    CloseClickListener(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
