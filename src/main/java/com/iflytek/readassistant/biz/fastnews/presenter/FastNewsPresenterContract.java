/*
 * Presenter contract for the fast-news screen on top of the base Presenter of service and view. It
 * covers attaching the list content presenter, explicit refresh, refresh on resume after an
 * interval, and the update-bar click.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.data.FastNewsListService;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;

public interface FastNewsPresenterContract extends Presenter<FastNewsListService, FastNewsView> {
	/**关联Content界面*/
	void attachView(ContentPresenter<ArticleSourceType, CardsInfo> presenter);
	
	/**执行刷新动作*/
	void handleRefresh();
	
	/**恢复时，超过刷新间隔则刷新*/
	void handleResume();
	
	/**用户手动点击快讯更新条*/
	void handleClickUpdate();
}
