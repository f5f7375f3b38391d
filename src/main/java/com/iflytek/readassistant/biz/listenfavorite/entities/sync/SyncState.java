/*
 * Integer sync states: 0 when idle and 1 while sync is active.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步状态定义
 */
public interface SyncState {
    int stateNone = 0;
    /** 同步中状态 */
    int stateActive = 1;
}
