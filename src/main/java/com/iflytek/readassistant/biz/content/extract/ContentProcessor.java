package com.iflytek.readassistant.biz.content.extract;

import com.iflytek.readassistant.biz.spider.model.Page;

/**
 * 正文处理器
 */
public interface ContentProcessor {

    /**
     * 处理
     */
    void process(Page page);

    /**
     * 获取名字
     */
    String getName();
}
