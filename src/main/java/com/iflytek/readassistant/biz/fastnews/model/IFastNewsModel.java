package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

/**
 * 快讯Model
 */
public interface IFastNewsModel extends IModel {

    /**
     * 快讯是否已经初始化
     *
     * @return 是否已经初始化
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

    /**
     * 判断是否有新闻更新
     */
    void checkArticleUpdate(long sort, IResultListener<Long> listener);
}
