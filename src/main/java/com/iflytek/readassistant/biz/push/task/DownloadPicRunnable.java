/*
 * Loads a DownloadPicTask's url with the image loader and routes the outcome to a
 * DownloadPicTarget; the task posts this runnable to the main thread.
 */
package com.iflytek.readassistant.biz.push.task;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.common.glidewrapper.ImageLoader;

class DownloadPicRunnable implements Runnable {
    final DownloadPicTask task;

    DownloadPicRunnable(DownloadPicTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageLoader.with(ReadAssistantApp.getAppContext()).load(task.param).into(
                new DownloadPicTarget(this));
    }
}
