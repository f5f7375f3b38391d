/*
 * Builds and refreshes the card view that serves as the hot-express entry, and forwards taps on it
 * to the presenter. createHotExpressEntryView keeps the last view it created in mView, so
 * refreshPlayState reaches only that view, while refreshData binds whatever recycled convertView
 * it is given once its type checks out. Each refresh attaches a new listener that sends item and
 * play clicks to mPresenter.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.IHotExpressEntryPresenter;
import com.iflytek.readassistant.dependency.base.ui.BasePresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

/**
 * 新闻快报入口view实现类
 */
public class HotExpressEntryViewImpl
		extends BasePresenterView<IHotExpressEntryPresenter, Void>
		implements IHotExpressEntryView {
	
	/**
	 * Holds the most recently created view and stays null until createHotExpressEntryView runs, so
	 * a play-state refresh before that does nothing.
	 */
	private HotExpressEntryView mView;
	
	@Override
	public void showContent(Void data) {
		
	}
	
	@Override
	public void setPresenter(IHotExpressEntryPresenter presenter) {
		super.setPresenter(presenter);
	}
	
	@Override
	public View createHotExpressEntryView(Context context) {
		mView = new HotExpressEntryView(context);
		return mView;
	}
	
	@Override
	public boolean isHotExpressEntryView(View view) {
		return view instanceof HotExpressEntryView;
	}
	
	@Override
	public void refreshData(Context context, View convertView, CardsInfo data, int hotUpdateCount) {
		// A convertView of another card type is left untouched instead of being cast, which would
		// throw ClassCastException.
		if (!isHotExpressEntryView(convertView)) {
			return;
		}
		HotExpressEntryView view = (HotExpressEntryView) convertView;
		view.setUpdateCount(hotUpdateCount);
		view.bindEntry(data);
		view.setListener(new MyActionListener(view.getContext()));
	}
	
	@Override
	public void refreshPlayState(int playState) {
		if (mView != null) {
			mView.setPlayState(playState);
		}
	}
	
	@Override
	public void showLoading(String content) {
		
	}
	
	@Override
	public void showError(String errorCode, String errorDesc) {
		
	}
	
	/**
	 * Routes the view's callbacks to mPresenter. Only the item click passes along the context
	 * captured at refresh time.
	 */
	private class MyActionListener implements HotExpressEntryView.EntryListener {
		
		private Context mContext;
		
		public MyActionListener(Context context) {
			mContext = context;
		}
		
		@Override
		public void onItemClick(ThemeInfo themeInfo) {
			mPresenter.handleItemClick(mContext, themeInfo);
		}
		
		@Override
		public void clickPlay(ThemeInfo themeInfo) {
			mPresenter.handlePlayClick(themeInfo);
		}
		
	}
	
	@Override
	public void showToast(int resId) {
	
	}
	
	@Override
	public void showToast(String msg) {
	
	}
	
}
