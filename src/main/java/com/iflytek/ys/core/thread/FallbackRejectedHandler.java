/*
 * Handles a pool's refused task: logs a warning when logging is on, then runs the task on
 * ThreadPool's cached executor, so it is neither dropped nor thrown.
 */
package com.iflytek.ys.core.thread;

import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程执行器的拒绝执行抉择。使用无界缓存线程池进行兜底。
 */
final class FallbackRejectedHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (SdkLog.isEnabled()) {
            SdkLog.warn("ThreadPool", "rejectedExecution, execute in cached executor");
        }
        ThreadPool.getCachedExecutor().execute(r);
    }
}
