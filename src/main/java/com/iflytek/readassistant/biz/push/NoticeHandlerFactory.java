/*
 * Maps a notice type to its handler: only the common type gets a new DefaultNoticeHandler, and
 * null or any other type yields null.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.push.api.NoticeStore;
import com.iflytek.readassistant.biz.push.api.NoticeType;

/**
 * 根据公共消息类型创建handler实例
 *
 */
public class NoticeHandlerFactory {

    public static NoticeStore create(NoticeType type) {
        if(null == type) {
            return null;
        }
        switch (type) {
            case common:
                return new DefaultNoticeHandler();
            default:
                return null;
        }
    }
}
