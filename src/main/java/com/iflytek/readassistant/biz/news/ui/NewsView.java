package com.iflytek.readassistant.biz.news.ui;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 资讯视图
 *
 */
public interface NewsView extends MvpView<com.iflytek.readassistant.biz.news.presenter.NewsView, List<CardsInfo>> {

	/**
	 * 获取文章列表视图
	 */
	ArticleListView getArticleListView();

	/**
	 * 判断该Item是否可见（用于区别其他Fragment）
	 */
    boolean isVisibleToUser();

	/**
	 * 判断ListView是否滑动到首页
	 */
	boolean isListAtTop();

	/**
	 * 获取滚动位置
	 */
	int getScrollPosition();

}
