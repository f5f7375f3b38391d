/*
 * Second delayed step of the automatic re-login. It calls reLogin with the values held by its
 * ReloginRunnable.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

class ReloginDelayRunnable implements Runnable {
    final ReloginRunnable task;
    ReloginDelayRunnable(ReloginRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.helper.reLogin(task.userName, task.userId);
    }
}
