/*
 * A Runnable that ReadyTracker.startTimeout posts with a delay; when it runs, it forces the
 * tracker to the ready state.
 */
package com.iflytek.readassistant.dependency.base.common;

class ForceReadyTask implements Runnable {
    final ReadyTracker tracker;

    ForceReadyTask(ReadyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.forceReady();
    }
}
