/*
 * Shows the push-message history in a content list, with a switch image reflecting the news-push
 * preference. onCreate builds the views, attaches a PushHistoryLoader with this activity as its
 * view, and starts the first load through showLoading. The loader then drives showContent or
 * showError, and onDestroy releases the loader and adapter.
 */
package com.iflytek.readassistant.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.common.lib.preference.PreferenceStore;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.model.PushMessage;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 推送消息历史界面
 *
 */
public class PushHistoryActivity extends BaseActivity implements PushHistoryView {
	private ContentListView<Object, PushMessage> contentList;
	private ImageView newsPushSwitch;
	private ErrorView errorView;
	private PushHistoryLoader presenter;
	/**
	 * Built at field initialisation with this activity and reused for every error shown by
	 * showError.
	 */
	private View.OnClickListener retryListener = new RetryClickListener (this);
	private PushHistoryAdapter pushHistoryAdapter;
	
	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_push_layout);
		PageTitleView pageTitle = (PageTitleView) findViewById(R.id.game_push);
		pageTitle.setDetailTextSize(17.0F).setDetailText("推送消息")
				.setRootBackgroundColor(getResources().getColor(R.color.lib_ra_color_FFFFFF))
				.setLeftIconPadding(DensityUtils.dipToPx(this, 15.0),DensityUtils.dipToPx(this, 15.0));
		
		contentList = (ContentListView<Object, PushMessage>) findViewById(R.id.game_push_list);
		newsPushSwitch = (ImageView)findViewById(R.id.game_setting_news_switch);
		pushHistoryAdapter = new PushHistoryAdapter(this);
		contentList.setAdapter(pushHistoryAdapter);
		errorView = (ErrorView) findViewById(R.id.game_error_view);
		errorView.setTitle("正在加载");
		errorView.showLoading();
		refreshPushSwitch();
		newsPushSwitch.setOnClickListener(new NewsPushSwitchListener (this));
		
		// 处理界面数据加载
		presenter = new PushHistoryLoader();
		presenter.attachView(this);
		
		showLoading();
	}
	
	final void refreshPushSwitch(){
		// 刷新推送消息开关
		boolean isOpenNewsPush = PreferenceStore.getPreferences("FLYSETTING").getBoolean(
				"SETTING_NEWS_PUSH", true);
		newsPushSwitch
				.setImageResource(isOpenNewsPush ? R.drawable.list_switch_on
						: R.drawable.list_switch_off);
	}


	/**
	 * 显示加载中并加载数据
	 */
	final void showLoading() {
		// Hides the list and shows the loading state before requesting data, so old rows stay out
		// of sight during a reload.
		this.contentList.setVisibility(View.GONE);
		this.errorView.setVisibility(View.VISIBLE);
		this.errorView.showLoading();
		this.presenter.loadData();
	}

	@Override
	public final void onMessage(String message) {
		// 目前不使用
	}

	@Override
	public final void onLoadComplete() {
		// 目前不使用
	}

	@Override
	public final void showContent() {
		contentList.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public final void showError(boolean errorClickable, String errorMessage) {
		// errorClickable only sets whether the error view takes clicks; the retry listener is
		// attached either way.
		contentList.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setMessage(errorMessage);
		errorView.showError(retryListener);
		errorView.setClickable(errorClickable);
	}

	@Override
	public final ContentListView<Object, PushMessage> getContentList() {
		return contentList;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both references are nulled after release, so a repeated pass skips them and the activity
		// no longer holds the loader or adapter.
		if(presenter != null){
			presenter.destroy();
			presenter = null;
		}
		if(pushHistoryAdapter != null){
			pushHistoryAdapter.release();
			pushHistoryAdapter = null;
		}
	}
}
