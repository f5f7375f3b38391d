/*
 * Runs unzip work off the main thread and reports back on it. unzipAsync hands an UnzipTask to the
 * shared bounded executor, and that task calls notifySuccess or notifyError. Those post the
 * matching notify task to the main handler, so callbacks run on that thread.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 语音离线资源安装类
 *
 */
class ResourceInstaller {


    public void reset() {


    }

    /**
     * 异步解压缩
     *
     * @param filePath
     * @param callback
     */
    void unzipAsync(String filePath, ResultCallback<?> callback) {
        BoundedExecutor.EXECUTOR.execute(new UnzipTask(this, filePath, callback));
    }


    /**
     * 通知解压成功
     *
     * @param callback
     */
    final void notifySuccess(ResultCallback<?> callback) {
        TaskRunner.getMainHandler().post(new SuccessNotifyTask(this, callback));
    }

    /**
     * 通知解压失败
     *
     * @param callback
     * @param errorMessage
     */
    void notifyError(ResultCallback<?> callback, String errorMessage) {
        TaskRunner.getMainHandler().post(new ErrorNotifyTask(this, callback, errorMessage));
    }


}
