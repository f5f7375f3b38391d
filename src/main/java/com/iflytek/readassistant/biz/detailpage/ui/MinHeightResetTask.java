/*
 * Clears the web container's minimum height on the main thread, doing nothing once the activity is
 * destroyed or has no container.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

class MinHeightResetTask implements Runnable{
    final BrowserPageListener2 callback;

    MinHeightResetTask(BrowserPageListener2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.destroyed && callback.activity.webContainer != null) {
            callback.activity.webContainer.setMinimumHeight(0);
        }
    }
}
