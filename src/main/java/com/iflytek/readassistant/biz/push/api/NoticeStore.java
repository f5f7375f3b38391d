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
     * 根据条件查询记录
     *
     * @param queryParams 查询参数
     */
    List<NoticeItem> query(NoticeItem... queryParams);

    /**
     * 根据条件删除记录
     *
     * @param deleteParams 删除参数
     */
    boolean remove(NoticeItem... deleteParams);

}
