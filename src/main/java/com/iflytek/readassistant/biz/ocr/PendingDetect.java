/*
 * Queued text detection request that, once replayed after the connection settles, repeats the
 * detect call with the same bitmap and callback.
 */
package com.iflytek.readassistant.biz.ocr;

import android.graphics.Bitmap;

class PendingDetect implements HiAiManager.PendingTask {

    final HiAiManager manager;
    final Bitmap bitmap;
    final HiAiManager.OcrCallback callback;

    PendingDetect(HiAiManager manager, Bitmap bitmap, HiAiManager.OcrCallback callback) {
        this.manager = manager;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.detect(bitmap, callback);
    }
}
