/*
 * Main-thread runnable that retries the share by calling the stored presenter's shareToPlatform
 * with the stored channel.
 */
package com.iflytek.readassistant.biz.share.presenter;

class PostPermissionTask implements Runnable {
    final PermissionCallback callback;

    PostPermissionTask(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.shareToPlatform(callback.shareItem);
    }
}
