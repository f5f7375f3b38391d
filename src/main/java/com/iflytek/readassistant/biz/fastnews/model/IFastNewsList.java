package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 定义文章列表的接口
 */
interface IFastNewsList {

    /**
     * 是否已经初始化
     */
    boolean isInited();

    /**
     * 添加初始化的监听器
     */
    void addInitListener(IFastNewsResultListener listener);

    /**
     * 拉取快讯列表
     */
    void requestArticles(int pullAction, IFastNewsResultListener listener);

    /**
     * 获取最近一次拉取到的文章列表
     */
    List<CardsInfo> getArticles();
}
