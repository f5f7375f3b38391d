package com.iflytek.readassistant.biz.push.api;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

import java.util.List;

/**
 * 存储通知的存储接口
 */
public interface NoticeStore {

    /**
     * 存储
     * @param noticeItem 要存储的单位
     */
    boolean save(NoticeItem... noticeItem);

    /**
     * 过滤消息，只留下合法的
     *
     * @param notices 要过滤的消息
     */
    List<NoticeItem> filter(NoticeItem... notices);

    /**
     * 处理消息
     *
     * @param notices 要处理的消息
     */
    boolean handle(NoticeItem... notices);

}
