/*
 * Handles the first step of recognition. Once a token arrives, recognizeGeneral is started on
 * cropImagePath with activity.ocrResultLoader as its receiver, and the token itself is only
 * logged. An error shows a retry message and hides loading. Both paths stop early if the activity
 * is already destroyed.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.log.SdkLog;

class OcrTokenCallback extends AsyncCallback<String>{

    final OCRPicModifyActivity activity;

    OcrTokenCallback(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.debug("OCRPicModifyActivity", "onError()| errorCode= "+ errorCode+ " errorDesc= "+ errorDesc);
        if(activity.destroyed){
            SdkLog.debug("OCRPicModifyActivity", "onError()| destroyed, return");
            return;
        }
        activity.showError2("获取数据失败，请稍后重试");
        activity.setLoading(false);
    }

    public void handleToken(final String token) {
        SdkLog.debug("OCRPicModifyActivity", "onResult()| token= "+ token);
        if(activity.destroyed){
            SdkLog.debug("OCRPicModifyActivity", "onResult()| destroyed, return");
            return;
        }
        activity.sdkManager.recognizeGeneral(activity.cropImagePath, activity.ocrResultLoader);
    }

    @Override
    public void onResult(String data) {
        handleToken(data);
    }
}
