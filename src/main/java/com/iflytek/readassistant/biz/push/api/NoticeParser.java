package com.iflytek.readassistant.biz.push.api;

import com.iflytek.readassistant.biz.push.notice2.NoticeItem;

/**
 * 将原始二进制数组数据解析为 {@link NoticeItem}
 *
 */
public interface NoticeParser {

    /**
     * 解析
     * @param data 原始二进制数组数据
     */
    NoticeItem parse(byte[] data);
}
