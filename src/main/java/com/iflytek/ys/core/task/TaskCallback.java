package com.iflytek.ys.core.task;

/**
 * A unit of work handed to {@link TaskDispatcher#dispatch(TaskCallback)}.
 */
public interface TaskCallback {

    void run();
}
