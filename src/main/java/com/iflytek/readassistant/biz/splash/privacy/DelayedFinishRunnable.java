/*
 * Task that finishes the host activity of a first-run privacy dialog; jumpToSplash posts it with a
 * delay.
 */
package com.iflytek.readassistant.biz.splash.privacy;

class DelayedFinishRunnable implements Runnable {
    final FirstRunPrivacyDialog dialog;

    DelayedFinishRunnable(FirstRunPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.activity.finish();
    }
}
