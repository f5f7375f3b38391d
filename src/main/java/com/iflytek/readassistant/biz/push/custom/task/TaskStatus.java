package com.iflytek.readassistant.biz.push.custom.task;

/**
 * 任务执行状态
 */
public enum TaskStatus {

    IDLE, //未开始状态

    EXECUTING, //执行中状态

    SUCCESS, //成功状态

    FAIL, //失败状态

    RaErrorCode, //错误码

    /**
     * Failure listeners may treat as non-fatal. DownloadPicTask reports it after
     * setCanIgnore(true).
     */
    FAIL_CAN_IGNORE, // 失败，但可以忽略
}
