package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.news.ui.IRecNewsView;
import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * Description: 新闻列表 Item "跳转详情"／播放 等操作Presenter接口
 */
public interface IRecNewsItemPresenter extends IPresenter<IModel, IRecNewsView> {
    /**
     * 显示新闻状态
     *
     * @param cardsInfo
     */
    void showItemState(CardsInfo cardsInfo);

    /**
     * 播放文章
     *
     * @param context         上下文
     * @param articleInfo     文章实体
     * @param articleInfoList 文章所在列表实体
     * @see CardsInfo
     */
    void playItem(Context context, CardsInfo articleInfo, List<CardsInfo> articleInfoList);

    /**
     * 文章详情跳转
     *
     * @param context         上下文
     * @param articleInfo     文章实体
     * @param articleInfoList
     * @see CardsInfo
     */
    void jumpToDetail(Context context, CardsInfo articleInfo, List<CardsInfo> articleInfoList);
}
