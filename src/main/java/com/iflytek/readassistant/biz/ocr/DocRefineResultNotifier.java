/*
 * Main-thread runnable that takes the corrected bitmap from a DocRefineTask's ImageResult and
 * passes it to that task's callback, when one is set.
 */
package com.iflytek.readassistant.biz.ocr;

import com.huawei.hiai.vision.visionkit.image.ImageResult;

class DocRefineResultNotifier implements Runnable {

    final DocRefineTask task;
    final ImageResult result;

    DocRefineResultNotifier(DocRefineTask task, ImageResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(result.getBitmap());
        }
    }
}
