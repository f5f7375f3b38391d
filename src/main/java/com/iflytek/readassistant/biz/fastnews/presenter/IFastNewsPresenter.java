/*
 * Defines the contract for a presenter that ties a fast-news model to its view, takes a
 * content-list presenter from the caller, and exposes handlers for refresh, resume and update-item
 * clicks.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.model.IFastNewsModel;
import com.iflytek.readassistant.biz.fastnews.ui.IFastNewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;

public interface IFastNewsPresenter extends IPresenter<IFastNewsModel, IFastNewsView> {
    /**
     * Accepts a list presenter typed on ArticlePosition and CardsInfo from the caller.
     */
    void setListPresenter(ContentListViewPresenter<ArticlePosition, CardsInfo> listViewPresenter);

    /**
     * 刷新加载数据
     */
    void handleRefresh();
    /**
     * 页面恢复时按间隔自动刷新
     */
    void handleResume();
    /**
     * 处理更新消息
     */
    void handleClickUpdateItem();
}
