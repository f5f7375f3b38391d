/*
 * Adapts the OCR SDK's general-recognition listener to a ResultCallback. On success it joins the
 * recognized words into one string and passes it to OcrAbilityImpl.deliverResult. A null result,
 * no words, or empty joined text is reported as error "-1".
 */
package com.iflytek.ys.common.ocr;

import android.text.TextUtils;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class GeneralResultCallback implements OnResultListener<GeneralResult> {

    final OcrAbilityImpl owner;
    final ResultCallback callback;

    GeneralResultCallback(OcrAbilityImpl owner, ResultCallback ocrCallback) {
        this.owner = owner;
        this.callback = ocrCallback;
    }

    @Override
    public void onResult(GeneralResult result) {
        // A null result and a result with no usable words end in the same "-1" error.
        if (result == null) {
            if (callback != null) {
                callback.onError("-1", "result empty", 0);
            }
            return;
        }

        List<WordSimple> infos = result.getWordList();
        if (!CollectionUtils.isEmpty(infos)) {
            // Words are joined with no separator, so entries "ab" and "cd" become "abcd"; null
            // entries are skipped.
            StringBuilder sb = new StringBuilder();
            for (WordSimple info : infos) {
                if (info != null) {
                    sb.append(info.getWords());
                }
            }
            String texts = sb.toString();
            if (!TextUtils.isEmpty(texts)) {
                owner.deliverResult(texts, callback);
                return;
            }
        }

        if (callback != null) {
            callback.onError("-1", "result empty", 0);
        }
    }

    @Override
    public void onError(OCRError error) {
        if (callback != null) {
            // The SDK's numeric error code becomes a string, for example code 5 becomes "5".
            callback.onError("" + error.getErrorCode(), error.getMessage(), 0);
        }

    }
}
