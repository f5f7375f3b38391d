/*
 * Pull-to-refresh list of documents for one category that implements both the content-list API and
 * its control interface. The constructor builds a refresh listener, a controller and an empty-view
 * task, inflates the layout, and adds a background view under the list. Work such as preload, load
 * and refresh is wrapped in small task objects given this view and run through a
 * ConditionalExecutor, together with whether a callback is set. setCallback marks the executor
 * ready. loadState records the lifecycle: init and working during initData, then reset or
 * destroyed.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.api.CategoryListener;
import com.iflytek.readassistant.base.contentlist.api.ContentListApi;
import com.iflytek.readassistant.base.contentlist.api.ContentListControl;
import com.iflytek.readassistant.base.contentlist.data.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.item.ContentItemHolder;
import com.iflytek.readassistant.business.data.model.Document;
import com.iflytek.readassistant.ui.common.ConditionalExecutor;
import com.iflytek.readassistant.ui.common.LoadState;
import com.iflytek.readassistant.ui.main.document.articledoc.ArticleDocCallback;
import com.iflytek.readassistant.ui.main.document.common.DocumentListBackgroundView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.PullRefreshListener;

/**
 * 文章文档列表
 */
public class ArticleDocListView<CATEGORY> extends FrameLayout implements ContentListApi<CATEGORY, Document>,
		ContentListControl {
	/**
	 * Written by initData, reset and destroy; volatile so a read on another thread sees the latest
	 * value.
	 */
	volatile LoadState loadState = LoadState.idle;
	CommonListView listView;
	ArticleDocCallback<CATEGORY> callback;
	ContentDataSource<ContentItemHolder<Document>> dataSource;
	CategoryListener<CATEGORY> loader;
	CATEGORY category;
	/**
	 * Each task is passed here with the flag callback != null; setCallback switches the executor
	 * to ready.
	 */
	private ConditionalExecutor executor = new ConditionalExecutor();
	private Runnable showTask;
	private PullRefreshListener refreshListener;
	private String tipText;
	ContentListControl controller;
	private DocumentListBackgroundView backgroundView;
	private FrameLayout container;

	public ArticleDocListView(Context context) {
		this(context, null);
	}

	public ArticleDocListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleDocListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		refreshListener = new ArticleDocRefreshListener(this);

		controller = new ArticleDocListControl(this);
		showTask = new ArticleDocShowTask(this);

		LayoutInflater.from(context).inflate(R.layout.view_article_doc_list, this);

		container = (FrameLayout) findViewById(R.id.layout_container);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		backgroundView = new DocumentListBackgroundView(context);
		// The background view fills the container; the container is made visible through
		// showContainer.
		container.addView(backgroundView, params);

		listView = (CommonListView) findViewById(R.id.list_view);
		listView.setLoadMoreListener(refreshListener);
		listView.getListView().setDividerHeight(0);
		listView.disableFooterOnLoadFinish();

		// callback has not been assigned yet inside the constructor, so the flag passed here is
		// always false.
		executor.execute(callback != null, new ArticleDocPreloadTask(this));
	}

	@Override
	public final void initData(CATEGORY category, ContentDataSource<ContentItemHolder<Document>> dataSource) {
		Logger.d("DocumentListView", "init()");
		// The state is init while the list is reset and the new category and source are installed,
		// and becomes working only after the refresh has been requested.
		loadState = LoadState.init;

		listView.reset();
		this.category = category;
		this.dataSource = dataSource;
		executor.execute(callback != null, new ArticleDocLoadCallback(this));
		// The category and data source must be set before this refresh is requested, since the
		// task is built from this view.
		refreshContent();
		// Each new data set starts scrolled to the top with the footer hidden.
		listView.getListView().setSelection(0);
		listView.hideFooterView();
		loadState = LoadState.working;
	}

	public final AbsListView getListView() {
		return listView == null ? null : listView.getListView();
	}

	@Override
	public final void setLoader(CategoryListener<CATEGORY> loader) {
		this.loader = loader;
	}

	@Override
	public final void scrollToPosition(int position) {
		if (listView != null) {
			listView.getListView().setSelection(position);
		}
	}

	@Override
	public final void refreshContent() {
		executor.execute(callback != null, new ArticleDocRefreshTask(this));
	}

	public final void showContainer() {
		container.setVisibility(View.VISIBLE);
	}

	public final void setBackgroundText(String text) {
		if (backgroundView != null) {
			backgroundView.setText(text);
		}
	}

	@Override
	public final void showData() {
		// Cancels an empty-view task posted by showEmptyView, so arriving data is not covered by a
		// queued empty view.
		removeCallbacks(showTask);
		if (listView != null) {
			// A pending tip is passed to the list under KEY_TIP_TEXT when refreshing stops, then
			// cleared so it shows only once.
			if (!TextUtils.isEmpty(tipText)) {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_TIP_TEXT", tipText);
				listView.stopRefreshWithExtra(bundle);
				tipText = null;
			} else {
				listView.stopRefresh();
			}
		}
	}

	@Override
	public final void hideLoading() {
		if (listView != null) {
			listView.stopLoadMore();
		}
	}

	@Override
	public final void showEmptyView() {
		// Posted rather than run now, so a showData call before it runs can still remove it.
		post(showTask);
	}

	@Override
	public final void setLoadingMore(boolean enable) {
		if (listView != null) {
			listView.setPullLoadEnable(enable);
		}
	}

	@Override
	public final void setRefreshing(boolean enable) {
		if (listView != null) {
			listView.setPullRefreshEnable(enable);
		}
	}

	public final void setCallback(ArticleDocCallback<CATEGORY> callback) {
		this.callback = callback;
		// Setting a callback, even null, marks the executor ready.
		executor.setReady(true);
	}

	@Override
	public final void reset() {
		// Drops any queued empty-view task and the category, but keeps the data source and loader.
		loadState = LoadState.reset;
		Logger.d("DocumentListView", "reset()");
		removeCallbacks(showTask);
		listView.reset();
		if (callback != null) {
			callback.reset();
		}
		category = null;
	}

	@Override
	public final void destroy() {
		loadState = LoadState.destroyed;
		removeAllViews();
		// reset runs while listView is still set, because it calls listView.reset.
		reset();
		listView = null;
		if (callback != null) {
			callback.destroy();
			callback = null;
		}
	}

	@Override
	public final View getListChildAt(int position) {
		// The position counts from the first visible row, as with AbsListView.getChildAt, not from
		// the start of the data.
		return listView.getListView().getChildAt(position);
	}

	@Override
	public final int getFirstVisibleItemPosition() {
		// Returns -1 once destroy has cleared listView.
		return listView == null ? -1 : listView.getListView().getFirstVisiblePosition();
	}

	@Override
	public final int getLastVisibleItemPosition() {
		return listView == null ? -1 : listView.getListView().getLastVisiblePosition();
	}
}
