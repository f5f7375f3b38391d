/*
 * Presenter contract: handleCreate starts loading when nothing is cached, handleRefresh pushes
 * cached data to the view, and the two queries decide whether the widget appears.
 */
package com.iflytek.readassistant.biz.newsrecsub.presenter;

import com.iflytek.readassistant.biz.newsrecsub.model.INewsRecSubsModel;
import com.iflytek.readassistant.biz.newsrecsub.ui.INewsRecSubsView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

public interface INewsRecSubsPresenter extends IPresenter<INewsRecSubsModel, INewsRecSubsView> {

    public void handleCreate();

    public boolean isLoadDataOver();

    public boolean isClosed();

	public void handleRefresh();
}
