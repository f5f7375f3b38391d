// Stand-in for Baidu OCR's OCR (com.baidu.ocr.sdk), an outside recognition service that no
// registry serves. The service cannot be reached here: sign-in and recognition answer, on the
// main thread, with an error saying so.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    // the error every call answers with: the service cannot be reached
    private static final int ERROR_NOT_AVAILABLE = 283504;
    private static final String NOT_AVAILABLE = "OCR service is not available";
    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Signs in to the service with the app's key pair; answers onError here. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String apiKey, String secretKey) {
        answerNotAvailable(listener);
    }

    /** Recognises the text in params' picture; answers onError here. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        answerNotAvailable(listener);
    }

    public void release() {
    }

    private static void answerNotAvailable(final OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE));
            }
        });
    }
}
