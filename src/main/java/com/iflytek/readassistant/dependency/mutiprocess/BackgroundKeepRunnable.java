/*
 * Wraps BackgroundKeepService.registerMonitors in a Runnable so the call can be posted or run on
 * another thread.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

class BackgroundKeepRunnable implements Runnable {

    final BackgroundKeepService context;

    BackgroundKeepRunnable(BackgroundKeepService context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.registerMonitors();
    }
}
