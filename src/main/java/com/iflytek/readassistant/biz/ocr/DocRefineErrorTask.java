/*
 * Main-thread runnable that reports a document correction request as failed; docRefine creates it
 * only with a non-null callback.
 */
package com.iflytek.readassistant.biz.ocr;

class DocRefineErrorTask implements Runnable {

    final HiAiManager manager;
    final HiAiManager.OcrCallback callback;

    DocRefineErrorTask(HiAiManager manager, HiAiManager.OcrCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onError();
    }
}
