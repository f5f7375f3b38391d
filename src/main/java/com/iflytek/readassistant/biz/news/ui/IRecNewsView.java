package com.iflytek.readassistant.biz.news.ui;

import com.iflytek.readassistant.biz.news.presenter.IRecNewsItemPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

/**
 * 推荐新闻列表item view 接口
 */
public interface IRecNewsView extends IPresenterView<IRecNewsItemPresenter, CardsInfo> {
    /**
     * 状态变化通知
     * @param currPosition
     * @param isRunning
     * @param isPrepare
     */
    void showPlayState(int currPosition, boolean isRunning, boolean isPrepare);

    /**
     * 获取数据
     *
     * @return
     */
    CardsInfo getContent();
}
