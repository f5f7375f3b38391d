/*
 * Detail screen for one hot express theme: onCreate reads the theme from the launching intent and
 * builds the list, the error area and the immersive title. It then creates a
 * HotExpressDetailPresenter, which drives the screen through the HotExpressDetailView callbacks.
 * Those callbacks switch between showing the article list and showing the error area in a loading,
 * message or network-error state. The retry and scroll listeners reach back into the
 * package-visible presenter and titleView fields, and the content is drawn under a transparent
 * status bar that DetailScrollListener recolours.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressDetailPresenter;
import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressDetailPresenter.HotExpressDetailView;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressArticleAdapter;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

/**
 * 热点速递专题详情页
 */
public class HotExpressDetailActivity extends BaseActivity 
		implements HotExpressDetailView {
	
	private static final String TAG = "HotExpressDetailActivity";
	
	/** 详情 Presenter */
	HotExpressDetailPresenter presenter;
	
	/** 沉浸式标题视图 */
	SimpleImmerseTitleView titleView;
	
	/** 列表Adapter */
	private HotExpressArticleAdapter adapter;
	
	/** 文章列表 */
	private ContentListView<ColumnPageType, CardsInfo> contentListView;
	
	/** 专题信息 */
	private ThemeInfo themeInfo;
	
	/** 错误提示容器 */
	private LinearLayout errorPart;
	/** 专题信息视图 */
	private ColumnInfoView columnInfoView;
	/** 错误提示视图 */
	private ErrorView errorView;

	private View.OnClickListener retryListener = new DetailClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ra_activity_hot_news);

		// This must run before initViews, which reads themeInfo for the info view and the title;
		// the result is not checked, so a missing extra leaves themeInfo null.
		parseIntent(getIntent());

		// 初始化视图
		initViews();

		// 加载数据
		loadData();
	}

	@Override
	protected void onDestroy() {
		// The info view is locked before the base class tears down the activity.
		columnInfoView.lock();
		super.onDestroy();
		// After the base teardown, the presenter is released and the adapter cleared, and both
		// fields are nulled.
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
		if(adapter != null) {
			adapter.clear();
			adapter = null;
		}
	}
	
	/**
	 * 从intent中解析参数
	 */
	private boolean parseIntent(Intent intent) {
		// Returns false and leaves themeInfo untouched when the intent or its EXTRA_THEME_INFO
		// extra is missing.
		if (intent == null) {
			return false;
		}

		// 专题信息
		ThemeInfo entry = (ThemeInfo) intent.getSerializableExtra("EXTRA_THEME_INFO");
		if (entry == null) {
			return false;
		}

		this.themeInfo = entry;
		return true;
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 列表
		contentListView = (ContentListView) findViewById(R.id.content_list_view);
		adapter = new HotExpressArticleAdapter(this);
		contentListView.setContentAdapter(adapter);
		
		errorPart = (LinearLayout) findView(R.id.layout_error_part);
		columnInfoView = (ColumnInfoView) findView(R.id.column_info_view_error);
		errorView = (ErrorView) findView(R.id.error_view);
		
		// 专题信息
		columnInfoView.setColumnFromEntry(themeInfo);

		// 沉浸式标题
		titleView = (SimpleImmerseTitleView) findView(R.id.immerse_title_view);
		// The title is set only when a theme was parsed; setThemeInfo can set it later.
		if (themeInfo != null) {
			titleView.setTitle(themeInfo.getTitle());
		}
		// Scroll events drive the status bar colour through DetailScrollListener, which reads
		// titleView.
		contentListView.getCommonListView().setOnScrollListener(new DetailScrollListener(this));
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// 加载数据 
		presenter = new HotExpressDetailPresenter();
		// Each call to loadData builds a fresh presenter; retries from the error view reuse the
		// current one instead.
		presenter.setController(this);
		presenter.loadData();
	}
	
	@Override
	public void setThemeInfo(ThemeInfo themeInfo) {
		// When data arrives, the list is shown and the error area hidden; a null theme leaves the
		// info view and the title as they were.
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);

		if(themeInfo != null){
			columnInfoView.setColumnFromEntry(themeInfo);
			titleView.setTitle(themeInfo.getTitle());
		}
	}
	
	@Override
	public void showMessage(boolean show, String msg) {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		// With show true the error view offers the retry listener; with show false it is shown
		// without one.
		errorView.setErrorText(msg).showError(show ? retryListener : null);
	}
	
	@Override
	public void showNetworkError() {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
	}
	
	@Override
	public ContentListView<ColumnPageType, CardsInfo> getContentListView() {
		return contentListView;
	}
	
	@Override
	public void showLoadingHint(String text) {
		// The loading, message and network-error states all share the error area, so each one
		// hides the list first.
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText(text).showLoading();
	}
	
	@Override
	public void hideLoadingHint() {
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);
	}
	
	@Override
	protected ReadConfig buildStatusBarConfig() {
		// A disabled, transparent status bar config, which goes with the content being drawn over
		// the bar.
		return ReadConfig.newBuilder()
				.setLevel(Color.TRANSPARENT)
				.setEnabled(false).setDebug(false)
				.build();
	}

	@Override
	protected boolean isContentOverStatusBar() {
		return true;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

}
