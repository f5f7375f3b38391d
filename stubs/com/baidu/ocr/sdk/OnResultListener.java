// Stand-in for Baidu OCR's OnResultListener (com.baidu.ocr.sdk), an outside recognition service
// that no registry serves: receives the outcome of an OCR call.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
