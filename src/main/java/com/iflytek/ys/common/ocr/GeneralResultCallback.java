package com.iflytek.ys.common.ocr;

import android.text.TextUtils;

import com.baidu.ocr.sdk.b.h;
import com.baidu.ocr.sdk.b.r;
import com.baidu.ocr.sdk.o;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

/**
 * Joins the recognized text pieces into one string and reports it to a single caller.
 */
class GeneralResultCallback implements o<h> {

    final OcrAbilityImpl owner;
    final ResultCallback callback;

    GeneralResultCallback(OcrAbilityImpl owner, ResultCallback ocrCallback) {
        this.owner = owner;
        this.callback = ocrCallback;
    }

    @Override
    public void a(h result) {
        // A null result is reported the same way as empty text.
        if (result == null) {
            if (callback != null) {
                callback.onError("-1", "result empty");
            }
            return;
        }

        List<r> infos = result.b();
        if (!CollectionUtils.isEmpty((Collection) infos)) {
            StringBuilder sb = new StringBuilder();
            for (r info : infos) {
                // Null entries are skipped, and the pieces are joined with no separator.
                if (info != null) {
                    sb.append(info.d());
                }
            }
            String texts = sb.toString();
            if (!TextUtils.isEmpty(texts)) {
                owner.deliverResult(texts, callback);
                return;
            }
        }

        // Reached when the list is empty or the joined text is empty.
        if (callback != null) {
            callback.onError("-1", "result empty");
        }
    }

    @Override
    public void a(com.baidu.ocr.sdk.a.a_2 error) {
        if (callback != null) {
            callback.onError("" + error.a(), error.getMessage());
        }

    }
}
