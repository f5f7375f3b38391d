/*
 * Runnable that plays the notice sound through the NoticeSoundPlayer singleton when run.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class PlayerStopTask implements Runnable {

    final DocumentManager controller;

    PlayerStopTask(DocumentManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        NoticeSoundPlayer.getInstance().playNotice();
    }
}
