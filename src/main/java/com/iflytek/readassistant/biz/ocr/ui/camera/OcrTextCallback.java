/*
 * Receives recognized text through a ResultCallback and drives the picture-editing activity from
 * it. Each callback logs first and returns early if the activity is destroyed, so no UI is touched
 * after teardown. Errors hide loading, show a retry message and count one use. Results are
 * uploaded together with the cropped image, then either show a no-text message or open
 * ArticleEditActivity, finish the activity and post OcrFinishedEvent.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.UploadFileHelper;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.biz.ocr.event.OcrFinishedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

class OcrTextCallback implements ResultCallback<String> {

    final OCRPicModifyActivity activity;

    OcrTextCallback(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }


    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        SdkLog.debug("OCRPicModifyActivity", "onError()| errorCode= "+ errorCode+ " errorDesc= "+ errorDesc);
        if(activity.destroyed){
            SdkLog.debug("OCRPicModifyActivity", "onError()| destroyed, return");
            return;
        }
        activity.setLoading(false);
        activity.showError2("获取数据失败，请稍后重试");
        // In the error path, the used count is only incremented while the activity is still alive.
        OcrLimitCountHelper.getInstance().addUsedCount();
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("OCRPicModifyActivity", "onCancel()" );
        if(activity.destroyed){
            SdkLog.debug("OCRPicModifyActivity", "onCancel()| destroyed, return");
            return;
        }
        activity.setLoading(false);
    }


    public void handleResult( String resultText) {
        SdkLog.debug("OCRPicModifyActivity", "onResult()| resultText= "+ resultText);
        // Unlike onError, this path increments the used count before the destroyed check, so a
        // result is counted even if the activity is gone.
        OcrLimitCountHelper.getInstance().addUsedCount();
        if(activity.destroyed){
            SdkLog.debug("OCRPicModifyActivity", "onResult()| destroyed, return");
            return;
        }
        UploadFileHelper.uploadFile(resultText, "1", activity.cropImagePath, null);

        activity.setLoading(false);
        // Empty text keeps the user on this screen with the no-text message; only non-empty text
        // leaves it.
        if (StringUtils2.isEmpty((CharSequence) resultText)){
            activity.showError2("没有找到任何文字");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", resultText);
            bundle.putString("entry","ocr");
            AndroidUtil.gotoActivity(activity, ArticleEditActivity.class,bundle);

            activity.finish();
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new OcrFinishedEvent());
        }
    }

    @Override
    public void onResult(String data, long requestId) {
        handleResult(data);
    }
}
