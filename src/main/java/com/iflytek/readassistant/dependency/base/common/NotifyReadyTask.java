/*
 * A Runnable posted once the expected number of items has been marked; it calls onReady on the
 * tracker's listener from the handler.
 */
package com.iflytek.readassistant.dependency.base.common;

class NotifyReadyTask implements Runnable {
    final ReadyTracker tracker;

    NotifyReadyTask(ReadyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.listener.onReady();
    }
}
