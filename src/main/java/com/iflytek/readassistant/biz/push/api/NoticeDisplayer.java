package com.iflytek.readassistant.biz.push.api;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

/**
 * 消息展示器
 */
public interface NoticeDisplayer {

    /**
     * 展示推送消息
     * @param noticeItem
     * @return 是否展示成功
     */
    boolean show(NoticeItem noticeItem);

}
