package com.iflytek.readassistant.biz.push.interfaces;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

import java.util.List;

/**
 * Every method takes varargs, so it may be called with zero notices.
 */
public interface INoticeHandler {

    /**
     * 处理消息
     * @param notices
     */
    public boolean handle(NoticeItem... notices);

    /**
     * 过滤消息
     * @param notices
     */
    public List<NoticeItem> filter(NoticeItem... notices);

    /**
     * 保存消息
     * @param notices
     */
    public boolean save(NoticeItem... notices);
}
