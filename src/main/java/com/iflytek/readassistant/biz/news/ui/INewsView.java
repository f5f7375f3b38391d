package com.iflytek.readassistant.biz.news.ui;

import com.iflytek.readassistant.biz.news.presenter.INewsPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 资讯列表展示接口
 */
public interface INewsView extends IPresenterView<INewsPresenter, List<CardsInfo>> {
    
    /**
     * 获取列表控件
     * 
     * @return
     */
    ArticleListView getListView();
    
    /**
     * get 上次刷新时间距离当前的时长
     * @return
     */
    int getRefreshPeriod();
    
    /**
     * 判断视图是否对用户可见
     * @return
     */
    boolean isChannelVisible();
    
    /**
     * 判断第一条是否可见
     * @return
     */
    boolean isTopItemVisible();
}
