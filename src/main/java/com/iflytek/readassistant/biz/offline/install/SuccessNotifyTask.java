package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 通知解压成功任务
 *
 */
class SuccessNotifyTask implements Runnable {

    final ResourceInstaller installer;

    final ResultCallback callback;

    SuccessNotifyTask(ResourceInstaller installer, ResultCallback callback) {
        this.installer = installer;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null callback is ignored, and onResult always receives null data.
        if (callback != null) {
            callback.onResult(null, 0);
        }
    }
}
