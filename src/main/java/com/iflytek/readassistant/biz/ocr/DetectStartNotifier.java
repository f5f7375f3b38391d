/*
 * Main-thread runnable that tells a DetectTask's callback, if one is set, that detection has
 * begun.
 */
package com.iflytek.readassistant.biz.ocr;

class DetectStartNotifier implements Runnable {

    final DetectTask task;

    DetectStartNotifier(DetectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onStart();
        }
    }
}
