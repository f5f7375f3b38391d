/*
 * Morning-news settings page: a switch icon reflecting MorningNewsConfig, a news list through
 * MorningNewsAdapter, and a loading view plus an error layout that swap with the content. onCreate
 * binds views, shows loading and calls loadNews, which either shows the no-network error at once
 * or starts a MorningNewsLoader whose callback gets this activity. showState picks content or
 * error through the ErrorTypeSwitch.INDEX table. Clicks on the switch and the error layout go to
 * listeners that are also handed this activity.
 */
package com.iflytek.readassistant.ui.main.settings.morningnews;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.lib.base.util.net.NetworkUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.business.morningnews.MorningNewsLoader;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;

/**
 * 晨读设置页面
 *
 */
public class MorningNewsSettingActivity extends BaseActivity {
	private PageTitleView titleView;
	private ImageView switchView;
	private ListView listView;
	private SmallLoadingView loadingView;
	private LinearLayout contentLayout;
	private LinearLayout errorLayout;
	MorningNewsAdapter adapter;
	private MorningNewsLoader newsLoader;

	/**
	 * 晨读适配器列表事件监听
	 */
	private MorningNewsListener adapterListener = new MorningNewsListenerImpl(this);

	@Override
	protected boolean isSupportSlideFinish() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morning_news_setting);
		// 初始化控件
		titleView = (PageTitleView) findViewById(R.id.title);
		switchView = (ImageView) findViewById(R.id.morning_news_switch);
		listView = (ListView) findViewById(R.id.morning_news_listview);
		loadingView = (SmallLoadingView) findViewById(R.id.loading_view);
		contentLayout = (LinearLayout) findViewById(R.id.loading_content_layout);
		errorLayout = (LinearLayout) findViewById(R.id.loading_failed_layout);
		// errorText is declared at the end of the class but must be bound here, since showState
		// writes the message into it.
		errorText = (TextView) findViewById(R.id.loading_result_text);
		// 页面标题
		titleView.setHorizontalPadding(UiUtils.dip2px(this, 15.0), UiUtils.dip2px(this, 15.0))
				.setTitleSize(17.0F)
				.setTitleColor(getResources().getColor(R.color.text_black))
				.setTitleResource(2131361829);
		switchView.setOnClickListener(new ReloadClickListener(this));
		updateSwitchIcon();
		adapter = new MorningNewsAdapter(this);
		adapter.setListener(adapterListener);
		listView.setAdapter(adapter);
		loadingView.setLoadingText("正在加载");
		loadingView.setLoadingTextColor(getResources().getColor(R.color.white));
		loadingView.initAnimation();
		loadingView.setProgressColor(getResources().getColor(R.color.text_orange));
		errorLayout.setOnClickListener(new SettingRetryListener(this));
		// 显示加载中
		showLoading(true);
		// 加载数据
		loadNews();
	}

	/**
	 * 加载晨读资讯
	 */
	final void loadNews() {
		if (!NetworkUtils.isNetworkAvailable()) {
			// 无网络，直接显示异常提示信息
			showLoading(false);
			showState(ErrorType.LOAD_FAILED, "无网络，点击页面重试");
		} else {
			// Each call builds a new loader and replaces the field, so a retry does not reuse the
			// earlier loader.
			newsLoader = new MorningNewsLoader();
			newsLoader.setCallback(new NewsLoadCallback(this));
			newsLoader.load();
		}
	}

	/**
	 * 显示或隐藏加载中控件
	 */
	final void showLoading(boolean loading) {
		// Does nothing if called before onCreate has bound the loading view.
		if (loadingView != null) {
			if (loading) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.startLoading();
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 更新晨读功能开关图标
	 */
	final void updateSwitchIcon() {
		if (MorningNewsConfig.isMorningNewsEnabled()) {
			switchView.setImageResource(com.iflytek.readassistant.R.drawable.ic_on_orange);
		} else {
			switchView.setImageResource(com.iflytek.readassistant.R.drawable.ic_off_orange);
		}
	}

	/**
	 * 显示状态，根据状态类型显示相应提示信息
	 * 
	 * @param errorType
	 *            加载异常类型
	 * @param message
	 *            提示信息
	 */
	final void showState(int errorType, String message) {
		// 通过状态映射表确定分支
		switch (ErrorTypeSwitch.INDEX[errorType - 1]) {
			// errorType is 1-based: it is shifted by one to index ErrorTypeSwitch.INDEX, so 0 or a
			// value past the table length throws ArrayIndexOutOfBoundsException; mapped value 1
			// shows the content, 2 the error with message, anything else leaves the screen
			// unchanged.
			case 1:
				// 显示内容列表
				listView.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				break;
			// Only this branch uses message; in the other cases it is ignored.
			case 2:
				// 显示错误提示信息
				listView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				errorText.setText(message);
				break;
			default:
				break;
		}
	}

	TextView errorText;

}
