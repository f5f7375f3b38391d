/*
 * Screen that lists the past issues of one column. onCreate takes a ColumnInfo from the intent,
 * fills in a missing title or description from ColumnConfig and binds the views. It then creates a
 * ColumnHistoryPresenter, gives it this activity as its view and the column, and starts the first
 * load with loadMore. The presenter drives the screen through the ColumnHistoryView callbacks, and
 * each callback leaves exactly one of the content list and the error part (a column header plus an
 * ErrorView) visible. onDestroy releases the presenter and clears the adapter.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.history.ColumnHistoryPresenter;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.util.StringUtils2;

public class ColumnHistoryActivity extends BaseActivity implements ColumnHistoryPresenter.ColumnHistoryView {

	private static final String TAG = "ColumnHistoryActivity";
	private ContentListView<ColumnPageType, CardsInfo> contentListView;
	private ColumnListAdapter adapter;
	private LinearLayout errorPart;
	private ColumnInfoView columnInfoView;
	private ErrorView errorView;
	SimpleImmerseTitleView titleView;
	
	/**
	 * Retry handler handed to the ErrorView. showError passes it only when showRetry is true, and
	 * hideLoading always passes it.
	 */
	private View.OnClickListener errorRetryListener = new ColumnHistoryRetryListener(this);
	
	ColumnHistoryPresenter presenter;
	private ColumnInfo columnInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_column_history);
		// parseIntent must run before initViews, which hands columnInfo to the header view.
		// On failure the activity finishes before the presenter exists, so onDestroy finds
		// presenter null.
		if(!parseIntent(getIntent())){
			showError2("栏目为空");
			finish();
			return;
		}
		
		initViews();
		presenter = new ColumnHistoryPresenter();
		presenter.setController(this);
		presenter.setColumnInfo(columnInfo);
		presenter.loadMore();
	}
	
	private boolean parseIntent(Intent intent){
		if(intent == null){
			return false;
		}
		// Requires a serializable ColumnInfo under this key with a non-empty column id; anything
		// else makes onCreate finish the activity.
		ColumnInfo info = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
		if(info != null && !StringUtils2.isEmpty(info.getColumnId())){
			columnInfo = info;
			// fill in default title and description for known column ids
			if(StringUtils2.isEmpty(columnInfo.getTitle())){
				// The defaults are written into the ColumnInfo object taken from the intent, so
				// the header and the presenter both see the filled-in title and description.
				columnInfo.setTitle(ColumnConfig.getTypeName(info.getColumnId()));
			}
			if(StringUtils2.isEmpty(info.getDesc())){
				columnInfo.setDesc(ColumnConfig.getTypeDescription(info.getColumnId()));
			}
			return true;
		}
		return false;
	}
	
	private void initViews(){
		contentListView = (ContentListView<ColumnPageType, CardsInfo>) findViewById(R.id.content_list_view);
		adapter = new ColumnListAdapter(this);
		// Compact rows hide the picture, date, history button and divider, and use the issue date
		// as the row title.
		adapter.setCompactMode(true);
		contentListView.setContentAdapter(adapter);
		errorPart = (LinearLayout) findView(R.id.layout_error_part);
		// This header sits inside the error part, so the column is still shown while loading or
		// after an error.
		columnInfoView = (ColumnInfoView) findView(R.id.column_info_view_error);
		errorView = (ErrorView) findView(R.id.error_view);
		columnInfoView.setColumn(columnInfo);
		titleView = (SimpleImmerseTitleView) findView(R.id.immerse_title_view);
		contentListView.getCommonListView().setOnScrollListener(new ColumnHistoryScrollListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(presenter != null){
			presenter.release();
			presenter = null;
		}
		// After an early finish in onCreate, initViews never ran, so the adapter is also null
		// here.
		if(adapter != null){
			adapter.clear();
			adapter = null;
		}
	}

	@Override
	public void setColumnInfo(ColumnInfo column) {
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);
		columnInfoView.setColumn(column);
		// Besides bringing the list back, refreshes both the header and the title bar from the
		// column the presenter passes in.
		titleView.setTitle(column.getTitle());
	}

	@Override
	public void showError(boolean showRetry, String errorText) {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText(errorText).showError(showRetry ? errorRetryListener : null);
	}

	@Override
	public void hideLoading() {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText("网络未连接").showErrorWithSettings(errorRetryListener);
	}

	@Override
	public ContentListView<ColumnPageType, CardsInfo> getContentListView() {
		return contentListView;
	}

	@Override
	protected ReadConfig buildStatusBarConfig() {
		return ReadConfig.newBuilder().setLevel(0).setEnabled(false).setDebug(false).build();
	}
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected boolean isContentOverStatusBar() {
		return true;
	}

	@Override
	public void showLoadingHint(String subtitle) {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		// Loading reuses the error part: the list is hidden and the ErrorView switches to its
		// loading state, using the given subtitle as its text.
		errorView.setErrorText(subtitle).showLoading();
	}

	@Override
	public void hideLoadingHint() {
		// Reverses showLoadingHint, with the list visible and the error part gone.
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);
	}
}
