package com.iflytek.readassistant.dependency.download.event;

/**
 *
 * 下载基础事件
 *
 */

public class EventDownloadBase {
}
