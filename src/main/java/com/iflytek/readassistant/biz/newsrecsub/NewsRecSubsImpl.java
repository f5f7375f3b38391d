/*
 * Process-wide singleton that acts as the view side of the recommended-subscription feature: it
 * builds a presenter in its constructor, attaches itself to it, and hands out the NewsRecSubsView
 * widget. The host creates the widget through createRecSubsView, asks isShouldShow before
 * displaying it, and calls performPullDown to start loading. The presenter then pushes results
 * back through refreshViewData.
 */
package com.iflytek.readassistant.biz.newsrecsub;

import android.content.Context;

import com.iflytek.readassistant.biz.newsrecsub.presenter.INewsRecSubsPresenter;
import com.iflytek.readassistant.biz.newsrecsub.presenter.NewsRecSubsPresenterImpl;
import com.iflytek.readassistant.biz.newsrecsub.ui.INewsRecSubsView;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsView;
import com.iflytek.readassistant.dependency.base.ui.BasePresenterView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public class NewsRecSubsImpl extends BasePresenterView<INewsRecSubsPresenter, List<SubscribeInfo>> implements
		INewsRecSubsView {
	private INewsRecSubsPresenter mPresenter;
	private NewsRecSubsView mRecSubView;

	/**
	 * Created lazily by getInstance, which checks for null both outside and inside a lock on the
	 * class, so concurrent first calls construct only one instance.
	 */
	private static NewsRecSubsImpl mInstance;

	public static NewsRecSubsImpl getInstance() {
		if(mInstance == null){
			synchronized (NewsRecSubsImpl.class) {
				if(mInstance == null){
					mInstance = new NewsRecSubsImpl();
				}
			}
		}
		return mInstance;
	}

	private NewsRecSubsImpl(){
		mPresenter = new NewsRecSubsPresenterImpl();
		mPresenter.attachView(this);
		setPresenter(mPresenter);
	}
	@Override
	public NewsRecSubsView createRecSubsView(Context context) {
		// Each call replaces the held widget. handleRefresh then fills it with any list the model
		// already holds, so a widget created after data arrived shows that data at once.
		mRecSubView = new NewsRecSubsView(context);
		mPresenter.handleRefresh();
		DataStatisticsHelper.recordOpEvent("FT24011");
		return mRecSubView;
	}

	@Override
	public NewsRecSubsView getRecSubsView() {
		return mRecSubView;
	}

	@Override
	public void showContent(List<SubscribeInfo> item) {
		
	}

	@Override
	public void showError(String tips, String id) {
		
	}

	@Override
	public void showLoading(String tips) {
		
	}

	@Override
	public void showToast(int resId) {
		
	}

	@Override
	public void showToast(String tips) {
		
	}

	@Override
	public void refreshViewData(List<SubscribeInfo> list) {
		// Assumes a widget has already been created; the presenter checks getRecSubsView for null
		// before calling this.
		getRecSubsView().refreshData(list);
	}

	@Override
	public boolean isShouldShow() {
		// The widget stays hidden when the presenter reports the feature was closed today.
		// Otherwise it shows only once a non-empty list has loaded.
		if(mPresenter != null){
			if(mPresenter.isClosed())
				return false;
			return mPresenter.isLoadDataOver();
		}
		return false;
	}

	@Override
	public void performPullDown() {
		if(mPresenter != null){
			mPresenter.handleCreate();
		}
	}
}
