package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Runs on the main thread; the value stored as speakerName, such as "-2" from ExtractTask, becomes
 * onError's first argument, followed by a fixed message.
 */
class FailureCallbackTask implements Runnable {
    final OfflineCommonResUtils owner;
    final ResultCallback callback;
    final String speakerName;

    FailureCallbackTask(OfflineCommonResUtils owner, ResultCallback callback, String speakerName) {
        this.owner = owner;
        this.callback = callback;
        this.speakerName = speakerName;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(speakerName, "安装失败", 0);
        }
    }
}
