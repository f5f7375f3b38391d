/*
 * Signals that a featured article was added so the list refreshes; it carries no fields.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 添加精选文章后通知刷新列表
 *
 */
public class EventAddArticle extends EventBase{
    public EventAddArticle() {
        super("000000", "");
    }
}
