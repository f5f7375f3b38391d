// Stand-in for Baidu OCR's OCR (com.baidu.ocr.sdk), an outside recognition service that no
// registry serves. It hands the work on to the local Tesseract engine: recognition runs the
// `tesseract` command on the picture file off the main thread; each non-blank line it reads is one
// WordSimple. Sign-in has no service to reach and answers a token at once. Answers come on the
// main thread; a failure of the command answers onError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    // the error a failed recognition answers with
    private static final int ERROR_RECOGNIZE = 216630;
    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Signs in to the service with the app's key pair; the local engine needs none: a token at once. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String apiKey, String secretKey) {
        answer(listener, new AccessToken("tesseract-local"), null);
    }

    /** Recognises the text in params' picture with `tesseract <file> stdout -l chi_sim+eng`. */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process process = new ProcessBuilder("tesseract", params.getImageFile().getPath(),
                            "stdout", "-l", "chi_sim+eng").start();
                    String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
                    if (process.waitFor() != 0) {
                        answer(listener, null, new OCRError(ERROR_RECOGNIZE, err.trim()));
                        return;
                    }
                    List<WordSimple> words = new ArrayList<WordSimple>();
                    for (String line : text.split("\n")) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                    answer(listener, new GeneralResult(words), null);
                } catch (Exception e) {
                    answer(listener, null, new OCRError(ERROR_RECOGNIZE, String.valueOf(e.getMessage())));
                }
            }
        }, "tesseract-ocr").start();
    }

    public void release() {
    }

    private static <T> void answer(final OnResultListener<T> listener, final T result, final OCRError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(result);
                }
            }
        });
    }
}
