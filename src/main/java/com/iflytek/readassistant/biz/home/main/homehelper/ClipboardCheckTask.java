/*
 * Wraps the helper's clipboard check as a Runnable so it can be posted with a delay.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

class ClipboardCheckTask implements Runnable {
    final HomeClipboardHelper helper;

    ClipboardCheckTask(HomeClipboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.detectClipContent();
    }
}
