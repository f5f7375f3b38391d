/*
 * Click handler for the recognition button on the picture-editing screen; the statistics code
 * FT18003 identifies this tap, and beginHuaWeiOcr on the activity does the actual work.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class RetryOcrClickListener implements View.OnClickListener{

    final OCRPicModifyActivity activity;

    RetryOcrClickListener(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT18003");
        // Records the event, then starts recognition of the framed area.
        activity.beginHuaWeiOcr();

    }
}
