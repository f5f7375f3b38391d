/*
 * Asks the home page to refresh its articles; it carries no fields of its own.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 通知刷新首页文章
 */
public class EventRefreshHomeArticle extends EventBase {

    public EventRefreshHomeArticle() {
        super("000000", "");
    }

}
