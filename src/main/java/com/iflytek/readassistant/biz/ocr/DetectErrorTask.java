/*
 * Main-thread runnable that reports a text detection request as failed through its callback, doing
 * nothing when the callback is null.
 */
package com.iflytek.readassistant.biz.ocr;

class DetectErrorTask implements Runnable {

    final HiAiManager manager;
    final HiAiManager.OcrCallback callback;

    DetectErrorTask(HiAiManager manager, HiAiManager.OcrCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError();
        }
    }
}
