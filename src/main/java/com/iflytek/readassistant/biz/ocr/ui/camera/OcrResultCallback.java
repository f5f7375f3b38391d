/*
 * Handles the HiAi recognition result for the picture-editing activity. onStart marks the activity
 * busy and shows loading, and onError and onResult both clear that state before doing anything
 * else. A failure or an empty text falls back to activity.startOcr(). Non-empty text is handed to
 * ArticleEditActivity, after which the activity finishes and an OcrFinishedEvent is posted on the
 * external bus.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.ocr.HiAiManager;
import com.iflytek.readassistant.biz.ocr.event.OcrFinishedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

class OcrResultCallback implements HiAiManager.OcrCallback<String>{

    final OCRPicModifyActivity activity;

    OcrResultCallback(OCRPicModifyActivity activityIn) {
        activity = activityIn;
    }


    @Override
    public void onStart() {
        // handling stays true until onResult or onError clears it.
        activity.handling = true;
        activity.setLoading(true);
    }

    @Override
    public void onError() {
        activity.handling = false;
        activity.setLoading(false);
        // A HiAi failure is never shown to the user here; the activity falls back to startOcr()
        // instead.
        activity.startOcr();
    }

    @Override
    public void onResult(String resultText) {
        activity.handling = false;
        activity.setLoading(false);
        if (StringUtils2.isEmpty((CharSequence) resultText)){
            SdkLog.debug("OCRPicModifyActivity","HiAi onResult but text is empty ,retry old ocr " );
            activity.startOcr();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", resultText);
            bundle.putString("entry","ocr");
            AndroidUtil.gotoActivity(activity, ArticleEditActivity.class,bundle);
            activity.finish();
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new OcrFinishedEvent());
        }
    }
}
