/*
 * Shows the recently played list. onCreate builds the title bar and list, loads every history from
 * ReadHistoryManager into ReadHistoryContentAdapter, and then registers for READ bus events.
 * Begin, pause, resume, finish and progress-update events each reload the whole list. A null or
 * empty history replaces the list with an ErrorView message. The title's clear action runs through
 * ClearHistoryClickListener, whose callback calls showEmptyView after clearing. onDestroy resets
 * the adapter and unregisters, pairing with the register in onCreate.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 最近播报界面
 */
public class ReadHistoryActivity extends BaseActivity {
	private static final String TAG = "ReadHistoryActivity";
	private CommonListView listView;
	private ErrorView errorView;
	private ReadHistoryContentAdapter adapter;
	private PageTitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and initView must create the
		// adapter before initData fills it.
		setContentView(R.layout.ra_activity_read_history);
		initView();
		initData();
		// Registered last, so a read event cannot trigger a reload before the adapter exists.
		EventBusManager.register(this, EventBusType.READ);
	}

	private void initView(){
		titleView = (PageTitleView)findView(R.id.page_title_view);
		// The right-hand "清空" text is the only entry point for clearing history on this screen.
		titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0)).setMiddleSize(17.0F)
				.setMiddleText("最近播报").setRightText("清空").setRightTextSize(16.0F).setRightTextVisible(true).setRightTextColor(R.color.ra_color_content).setRightTextClickListener(new ClearHistoryClickListener(this));

		listView = (CommonListView)findViewById(R.id.read_history_list_view);
		errorView = (ErrorView)findViewById(R.id.sread_history_list_error_view);
		listView.setFooterShownOnNoMore(false);
		listView.setFooterShownOnSuccess(false);
		// Pulling is turned off, so the list shows only what initData loads.
		listView.setPullEnabled(false , false);
		adapter = new ReadHistoryContentAdapter(this);
		listView.setAdapter(adapter);
	}

	private void initData(){
		List<PlayListItem> historyDocumentList = ReadHistoryManager.getInstance()
				.getAllHistories();
		// A null or empty list only toggles visibility: the adapter keeps whatever list it held
		// before.
		if (historyDocumentList == null || historyDocumentList.isEmpty()) {
			SdkLog.debug(TAG, "initData() | historyDocumentList is null");
			showEmptyView();
			return;
		}
		// Each load replaces the adapter's list with the full history and then refreshes it.
		adapter.setHistoryList(historyDocumentList);
		adapter.notifyDataSetChanged();
		showListView();
	}

	private void showListView(){
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Package-visible and final so ClearHistoryCallback can switch to the empty state after
	 * clearing.
	 */
	final void showEmptyView() {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorText("暂无最近播报记录");
		// Passes a null listener, cast so the View.OnClickListener form of showError is chosen.
		errorView.showError((View.OnClickListener) null);
	}

	@Override
	public void onEventMainThread(EventBaseParam event) {
		SdkLog.debug(TAG, "onEventMainThread()| event= " + event);
		// All five read events lead to the same full reload. Any other event is only logged.
		if (event instanceof ReadBeginEvent) {
			reload();
		}else if(event instanceof ReadPauseEvent){
			reload();
		}else if(event instanceof ReadResumeEvent){
			reload();
		}else if(event instanceof ReadFinishEvent){
			reload();
		}else if(event instanceof ReadProgressUpdateEvent){
			reload();
		}
	}
	private void reload(){
		initData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			// Resets the adapter before unregistering, so its resources go with the activity.
			adapter.onReset();
		}
		EventBusManager.unregister(this,EventBusType.READ);
	}

	@Override
	public boolean isFontSupported() {
		return true;
	}


	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
