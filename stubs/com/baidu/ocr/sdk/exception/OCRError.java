// Stand-in for Baidu OCR's OCRError (com.baidu.ocr.sdk.exception), an outside recognition service
// that no registry serves: why an OCR call failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
