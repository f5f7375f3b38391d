/*
 * Main-thread runnable that hands the recognised string of a DetectTask to that task's callback,
 * if the callback is set.
 */
package com.iflytek.readassistant.biz.ocr;

class DetectResultNotifier implements Runnable {

    final DetectTask task;
    final String result;

    DetectResultNotifier(DetectTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(result);
        }
    }
}
