/*
 * Runnable that restarts the readable body; resetting stays true until playReadable returns, and
 * only then is cleared.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class ControllerResetTask implements Runnable {

    final DocumentManager controller;

    ControllerResetTask(DocumentManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.playReadable();        // 播放正文
        // 标记本次重置结束
        controller.resetting = false;
    }
}
