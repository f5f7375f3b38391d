/*
 * Declares the news presenter contract over an INewsModel and an INewsView: setup on create,
 * refresh driven by a RefreshType, access to the shown channel, and reacting when the view becomes
 * visible or hidden to the user.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.news.model.INewsModel;
import com.iflytek.readassistant.biz.news.ui.INewsView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.RefreshType;

public interface INewsPresenter extends IPresenter<INewsModel, INewsView>
{
	/**
	 * 初始化
	 */
	void handleCreate();

	/**
	 * 刷新数据
	 */
	void handleRefresh(RefreshType refreshType);

	Channel getChannel();

	/**
	 * 用户不可见或可见
	 * @param isVisibleToUser
	 */
	void setUserVisibleHint(boolean isVisibleToUser);

}
