package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

/**
 * 首页文章列表类的类型
 */
public enum ArticleCategory {
    //微信文章
    wx_article,
    //聆听文档
    cl_article
}
