/*
 * Main-thread runnable that tells a DocRefineTask's callback, if one is set, that correction has
 * begun.
 */
package com.iflytek.readassistant.biz.ocr;

class DocRefineStartNotifier implements Runnable {

    final DocRefineTask task;

    DocRefineStartNotifier(DocRefineTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onStart();
        }
    }
}
