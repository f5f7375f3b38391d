package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步模式定义
 *
 */
public interface SyncMode {
    /** 不同步状态 */
    int modeNone = 0;
    /** 增量同步 */
    int modeIncremental = 1;
    /** 全量同步 */
    int modeFull = 2;
}
