package com.iflytek.readassistant.biz.push.task;

/**
 * 定义执行push任务的执行状态
 */
public enum TaskState {
    IDLE, // 空闲
    EXECUTING, // 执行中
    SUCCESS, // 执行成功
    FAIL, // 执行失败
    RaErrorCode,
    /**
     * DownloadPicTask reports this instead of FAIL when ignoreFailure is set.
     */
    FAIL_CAN_IGNORE // 执行失败，但可以忽略
}
