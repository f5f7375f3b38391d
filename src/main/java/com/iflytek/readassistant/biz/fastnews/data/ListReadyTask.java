/*
 * Sets the controller's volatile ready flag when run; the controller posts it onto the background
 * handler.
 */
package com.iflytek.readassistant.biz.fastnews.data;

class ListReadyTask implements Runnable {
    final FastNewsListControllerImpl controller;

    ListReadyTask(FastNewsListControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.ready = true;
    }
}
