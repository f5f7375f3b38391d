package com.iflytek.readassistant.dependency.download;

/**
 * 声明下载状态
 *
 */
public interface DownloadStateConstants {
    /**
     * The download hasn't started yet		0
     */
    public static final int STATE_IDLE = 0;
    
    /**
     * This download has started 			1
     */
    public static final int STATE_ACTIVE = 1;
    
    /**
     * This download has been paused by the owning app.	2
     */
    public static final int STATE_PAUSED = 2;
    
    /**
     * This download has successfully completed.3
     */
    public static final int STATE_DONE = 3;

    /**
     * This download has failed 4
     */
    public static final int STATE_FAILED = 4;
    
    /**
     * This download was deleted 6
     */
    public static final int STATE_REMOVED = 6;
}
