package com.iflytek.ys.core.task;

import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Runs tasks off the calling thread on the shared default pool. A task that throws is logged and
 * does not affect other tasks.
 */
public final class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";

    private static volatile TaskDispatcher instance;

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    private TaskDispatcher() {
    }

    public void dispatch(final TaskCallback task) {
        if (task == null) {
            return;
        }
        ThreadPool.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    Logging.e(TAG, "dispatch()| task failed", t);
                }
            }
        });
    }
}
