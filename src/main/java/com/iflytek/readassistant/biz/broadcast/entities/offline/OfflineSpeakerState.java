/*
 * A speaker's lifecycle, from idle through download to usable and in use.
 */
package com.iflytek.readassistant.biz.broadcast.entities.offline;

/**
 * 发音人状态
 */

public enum OfflineSpeakerState {
    idle,
    waitDownload,
    downloading,
    usable,
    using
}
