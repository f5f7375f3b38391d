// Stand-in for Baidu OCR's GeneralBasicParams (com.baidu.ocr.sdk.model), an outside recognition
// service that no registry serves: what to recognise, and how.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private boolean mDetectDirection;
    private File mImageFile;

    /** true: the service first finds which way up the picture is. */
    public void setDetectDirection(boolean detectDirection) {
        mDetectDirection = detectDirection;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
