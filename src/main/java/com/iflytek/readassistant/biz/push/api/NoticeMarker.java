package com.iflytek.readassistant.biz.push.api;

/**
 * 对通知的操作
 *
 */
public interface NoticeMarker {
}
