/*
 * Connection callback for the HiAI vision service. It records the outcome in HiAiManager, then
 * replays every request queued while connecting and empties the queue.
 */
package com.iflytek.readassistant.biz.ocr;

import com.huawei.hiai.vision.common.ConnectionCallback;
import com.iflytek.ys.core.log.SdkLog;

class ConnectionListener implements ConnectionCallback {

    final HiAiManager manager;

    ConnectionListener(HiAiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnect() {
        SdkLog.info("HiAiManager", "init onServiceConnect ");
        // connecting is cleared before the replay, so each replayed request runs or fails at once
        // instead of being queued again into the list being iterated.
        manager.connecting = false;
        manager.serviceAvailable = true;
        for (HiAiManager.PendingTask task : manager.pendingTasks) {
            if (task != null) {
                task.run();
            }
        }
        manager.pendingTasks.clear();
    }

    @Override
    public void onServiceDisconnect() {
        SdkLog.info("HiAiManager", "init onServiceDisconnect");
        manager.connecting = false;
        // With serviceAvailable false, each replayed request ends in its error path.
        manager.serviceAvailable = false;
        for (HiAiManager.PendingTask task : manager.pendingTasks) {
            if (task != null) {
                task.run();
            }
        }
        manager.pendingTasks.clear();
    }
}
