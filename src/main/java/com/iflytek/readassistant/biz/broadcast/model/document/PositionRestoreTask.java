/*
 * Runnable that restores the controller's pendingRestore position, which is read when run executes
 * rather than when the task is created.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class PositionRestoreTask implements Runnable {

    final DocumentManager controller;

    PositionRestoreTask(DocumentManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.restorePosition(controller.pendingRestore);
    }
}
