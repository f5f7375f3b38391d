/*
 * Download states, each tied to a fixed int code from 0 to 8. fromCode turns a stored code back
 * into a constant and falls back to unknown for any other value. getValue and parseFromValue are
 * other names for getCode and fromCode.
 */
package com.iflytek.ys.common.download.model;

/**
 * 下载状态
 *
 */
public enum DownloadStatus {
    /**
     * Declaration order differs from code order. error is declared before stopped, so error has
     * ordinal 6 but code 7, and stopped has ordinal 7 but code 6. Store getCode, not ordinal.
     */
    unknown(StatusCodes.CODE_UNKNOWN), // 未知
    waiting(StatusCodes.CODE_WAITING), // 等待中
    pending(StatusCodes.CODE_PENDING), // 已提交
    started(StatusCodes.CODE_STARTED), // 已开始
    running(StatusCodes.CODE_RUNNING), // 下载中
    success(StatusCodes.CODE_SUCCESS), // 已完成
    error(StatusCodes.CODE_ERROR), // 下载错误
    stopped(StatusCodes.CODE_STOPPED), // 下载已终止
    removed(StatusCodes.CODE_REMOVED); // 下载已删除

    /**
     * The initializer is always replaced by the constructor argument.
     */
    private int code = StatusCodes.CODE_UNKNOWN;

    DownloadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private interface StatusCodes {
        static final int CODE_UNKNOWN = 0;
        static final int CODE_WAITING = 1;
        static final int CODE_PENDING = 2;
        static final int CODE_STARTED = 3;
        static final int CODE_RUNNING = 4;
        static final int CODE_SUCCESS = 5;
        static final int CODE_STOPPED = 6;
        static final int CODE_ERROR = 7;
        static final int CODE_REMOVED = 8;
    }

    public int getValue() {
        return getCode();
    }

    public static DownloadStatus parseFromValue(int value) {
        return fromCode(value);
    }

    public static DownloadStatus fromCode(int code) {
        switch (code) {
            case StatusCodes.CODE_UNKNOWN:
                return unknown;
            case StatusCodes.CODE_WAITING:
                return waiting;
            case StatusCodes.CODE_PENDING:
                return pending;
            case StatusCodes.CODE_STARTED:
                return started;
            case StatusCodes.CODE_RUNNING:
                return running;
            case StatusCodes.CODE_SUCCESS:
                return success;
            case StatusCodes.CODE_STOPPED:
                return stopped;
            case StatusCodes.CODE_ERROR:
                return error;
            case StatusCodes.CODE_REMOVED:
                return removed;
            // Example: fromCode(9) and fromCode(-1) both return unknown, the same result as
            // fromCode(0).
            default:
                return unknown;
        }
    }
}
