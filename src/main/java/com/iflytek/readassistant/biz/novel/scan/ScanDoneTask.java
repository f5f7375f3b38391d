/*
 * Posted by ScanTask to the UI thread to clear the scanning flag and report the scan end; a
 * whole-storage scan always reports its end, while a partial scan stays silent once cancelled.
 */
package com.iflytek.readassistant.biz.novel.scan;

class ScanDoneTask implements Runnable {

    final ScanTask task;

    ScanDoneTask(ScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scanner.scanning = false;
        if (task.scanner.wholeStorage) {
            if (task.scanner.listener != null) {
                task.scanner.listener.onScanEnd(true);
            }
        } else if (!task.scanner.cancelled) {
            // the following is must be executed in UI thread
            if (task.scanner.listener != null) {
                task.scanner.listener.onScanEnd(false);
            }
        }
    }
}
