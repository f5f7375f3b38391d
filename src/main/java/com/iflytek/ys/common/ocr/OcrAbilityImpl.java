/*
 * Implements OcrAbility on the OCR SDK singleton. init fetches an access token with the given key
 * pair and queues callers until OcrResultCallback reports back. recognizeGeneral sends an image
 * file for basic text recognition, and its result comes back through GeneralResultCallback and
 * deliverResult. The state fields are package-visible because OcrResultCallback writes them
 * directly.
 */
package com.iflytek.ys.common.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.iflytek.ys.common.ocr.api.OcrAbility;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State rules: a non-null accessToken means ready. initializing allows only one init in flight, and
 * callers who arrive meanwhile wait in pendingCallbacks.
 */
class OcrAbilityImpl implements OcrAbility {
    private static final String TAG = "BaiduOCRAbilityImpl";
    volatile boolean initializing;
    String accessToken;
    /**
     * A copy-on-write list, so the loops in OcrResultCallback are not broken by add or remove
     * calls made while they iterate.
     */
    List<ResultCallback<String>> pendingCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public boolean isReady() {
        return accessToken != null;
    }

    @Override
    public void init(Context context, String bdOcrAk, String bdOcrSk, ResultCallback<String> callback) {
        // Already ready: answers at once with the cached token and starts no new request.
        if (accessToken != null) {
            if (callback != null) {
                callback.onResult(accessToken, 0);
            }
            return;
        }

        // Queued before the initializing check, so a caller arriving while a request is in flight
        // is still told its outcome.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        if (initializing) {
            SdkLog.debug(TAG, "init()| is initing, return");
            return;
        }

        // Set before the SDK call, so any init made before the reply only queues its callback.
        initializing = true;
        OCR.getInstance().initAccessTokenWithAkSk(new OcrResultCallback(this), context, bdOcrAk, bdOcrSk);
    }

    @Override
    public void removeCallback(ResultCallback<String> callback) {
        if (callback != null) {
            pendingCallbacks.remove(callback);
        }
    }

    @Override
    public void recognizeGeneral(String picPath, ResultCallback<String> callback) {
        // Any exception thrown while building or sending the request is reported as error
        // "-100000" instead of propagating. For example, a null picPath makes new File throw
        // NullPointerException.
        try {
            GeneralBasicParams param = new GeneralBasicParams();

            // Asks the SDK to detect the image's text orientation before recognizing it.
            param.setDetectDirection(true);

            param.setImageFile(new File(picPath));

            OCR.getInstance().recognizeGeneralBasic(param, new GeneralResultCallback(this, callback));
        } catch (Exception e) {
            SdkLog.debug(TAG, "ocrGeneral()| error happened", e);
            if (callback != null) {
                callback.onError("-100000", e.getMessage(), 0);
            }
        }
    }

    /**
     * When StringUtils2.isEmpty reports the text empty, the callback gets error "-1" with message
     * "无结果" instead of onResult.
     */
    final void deliverResult(String result, ResultCallback<String> callback) {
        if (StringUtils2.isEmpty(result)) {
            if (callback != null) {
                callback.onError("-1", "无结果", 0);
            }
        } else {
            if (callback != null) {
                callback.onResult(result, 0);
            }
        }
    }

    @Override
    public void release() {
        // Clearing accessToken makes isReady false, so the next init starts over.
        accessToken = null;
        initializing = false;
        pendingCallbacks.clear();
        OCR.getInstance().release();
    }
}
