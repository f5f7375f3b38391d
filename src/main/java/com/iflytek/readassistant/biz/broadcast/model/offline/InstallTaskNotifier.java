/*
 * Runs archive extraction on the shared BoundedExecutor pool and hands its outcome back through
 * runnables posted to the main handler, so UnzipRunnable works off the main thread while the
 * ResultCallback runs on it.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.thread.TaskRunner;

class InstallTaskNotifier {

    void extractAndInstall(String zipFilePath, ResultCallback<?> callback) {
        UnzipRunnable unzipRunnable = new UnzipRunnable(this, zipFilePath, callback);
        BoundedExecutor.EXECUTOR.execute(unzipRunnable);
    }

    final void postSuccess(ResultCallback<?> callback) {
        SuccessRunnable success = new SuccessRunnable(this, callback);
        TaskRunner.getMainHandler().post(success);
    }

    void postFailure(ResultCallback<?> callback, String errorCode) {
        FailureRunnable failure = new FailureRunnable(this, callback, errorCode);
        TaskRunner.getMainHandler().post(failure);
    }

    public void onFinish() {
    }
}
