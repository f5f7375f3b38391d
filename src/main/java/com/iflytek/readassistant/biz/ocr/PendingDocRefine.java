/*
 * Queued document correction request that, once replayed after the connection settles, repeats the
 * docRefine call with the same path and callback.
 */
package com.iflytek.readassistant.biz.ocr;

class PendingDocRefine implements HiAiManager.PendingTask {

    final HiAiManager manager;
    final String path;
    final HiAiManager.OcrCallback callback;

    PendingDocRefine(HiAiManager manager,String path, HiAiManager.OcrCallback callback) {
        this.manager = manager;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.docRefine(path, callback);
    }
}
