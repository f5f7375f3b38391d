/*
 * A Runnable posted after a timeout forced readiness; it calls onReady on the tracker's listener,
 * read when the task runs.
 */
package com.iflytek.readassistant.dependency.base.common;

class NotifyForcedReadyTask implements Runnable {
    final ReadyTracker tracker;

    NotifyForcedReadyTask(ReadyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.listener.onReady();
    }
}
