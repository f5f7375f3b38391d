/*
 * Wraps a pull-to-refresh CommonListView inflated from content_list_layout and drives it through a
 * ContentListAdapter to carry out the ContentListApi operations. setAdapter has to run before
 * loadData, setCategoryListener, notifyDataChanged or reset, because those use the adapter field
 * without a null check. loadData stores the category, passes the data source to the adapter and
 * scrolls back to the top. scheduleTimeout posts timeoutRunnable, and both showTipOrEmpty and
 * reset remove it again. release clears the list view, adapter and listener references, so it is
 * meant to be the last call on the view.
 */
package com.iflytek.readassistant.base.contentlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.data.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.model.ContentItemHolder;
import com.iflytek.readassistant.base.contentlist.control.CategoryListener;
import com.iflytek.readassistant.base.contentlist.control.ContentListApi;
import com.iflytek.readassistant.base.contentlist.control.ContentListControl;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.PullRefreshListener;

/**
 * 内容列表视图。
 * 
 * @param <CATEGORY> 分类类型
 * @param <CONTENT> 内容类型
 */
public class ContentListView<CATEGORY, CONTENT> extends FrameLayout
		implements ContentListApi<CATEGORY, CONTENT> {

	private static final String TAG = "ContentListView";

	/**
	 * 当前正在显示的内容的 tag。
	 */
	protected CATEGORY category;
	/**
	 * 当前列表监听器
	 */
	protected CategoryListener<CATEGORY> categoryListener;
	/**
	 * 默认的列表监听器。
	 */
	private ContentListControl contentListener = new ContentControlListener(this);
	/**
	 * 默认的下拉刷新（上拉加载）监听器。
	 */
	private PullRefreshListener pullRefreshListener = new DefaultPullRefreshListener(this);
	/**
	 * 滚动监听器
	 */
	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
	/**
	 * 由 scheduleTimeout 投递到消息队列的 Runnable
	 */
	private Runnable timeoutRunnable = new TimeoutRunnable(this);
	/**
	 * 停止刷新时显示的提示文本
	 */
	protected String tipText;
	/**
	 * 列表视图
	 */
	protected CommonListView listView;
	/**
	 * 内容列表的适配器。
	 */
	protected ContentListAdapter<CATEGORY, CONTENT> adapter;

	public ContentListView(Context context) {
		this(context, null);
	}

	public ContentListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with this view as the root attaches the layout directly, and the findViewById
		// below only works after this, because content_list lives in the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.content_list_layout, this);
		listView = (CommonListView) findViewById(R.id.content_list);
		listView.setLoadMoreListener(pullRefreshListener);

		listView.setOnScrollListener(scrollListener);
		listView.getListView().setDividerHeight(0);
		listView.disableFooterOnLoadFinish();
	}

	/**
	 * 设置内容列表的适配器。
	 * @param adapter 适配器，为 null 时忽略
	 */
	public final void setAdapter(ContentListAdapter<CATEGORY, CONTENT> adapter) {
		// A null argument leaves the previously set adapter in place rather than clearing it.
		if (adapter != null) {
			this.adapter = adapter;
			// Every adapter set here receives the same contentListener instance, which was created
			// with this view.
			this.adapter.setContentListControl(contentListener);
			listView.setAdapter(this.adapter);
		}
	}

	@Override
	public final void loadData(CATEGORY category, ContentDataSource<ContentItemHolder<CONTENT>> dataSource) {
		Logger.debug(TAG, "init()");
		// The refresh state is reset before new data arrives, so a refresh still running for the
		// previous category does not carry over to the new one.
		listView.resetRefreshState();

		this.category = category;
		adapter.loadData(this.category, dataSource);
		adapter.notifyDataSetChanged();
		// After a category switch the list jumps back to the first row instead of keeping the old
		// scroll offset.
		listView.getListView().setSelection(0);
		listView.hideFooterView();
	}
	
	public final AbsListView getListView() {
		return listView.getListView();
	}
	
	public final CommonListView getCommonListView() {
		return listView;
	}
	
	@Override
	public final void setCategoryListener(CategoryListener<CATEGORY> listener) {
		categoryListener = listener;
		// The listener is kept here and also handed to the adapter, which therefore must already
		// be set.
		adapter.setCategoryListener(listener);
	}
	
	@Override
	public final void setListSelection(int position) {
		listView.getListView().setSelection(position);
	}
	
	@Override
	public final void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}
	
	public final void stopRefresh() {
		// listView is null after release, and this check lets a late stopRefresh pass without
		// doing anything.
		if(listView != null)
			listView.resetListView();
	}

	@Override
	public final void showTipOrEmpty() {
		// The pending timeout is removed first so it cannot fire after the refresh has already
		// been ended here.
		removeCallbacks(timeoutRunnable);
		if(!TextUtils.isEmpty(tipText)) {
            Bundle extras = new Bundle();
            extras.putString("KEY_TIP_TEXT", tipText);
            listView.stopRefreshWithExtras(extras);
            // The tip is shown only once: it is cleared after being passed in the Bundle, so the
            // next stop uses the plain stopRefresh branch.
            tipText = null;
		} else {
		    listView.stopRefresh();
		}
	}

	@Override
	public final void stopLoading() {
		listView.stopLoadMore();
	}

	@Override
	public final void scheduleTimeout() {
		// post has no delay, so timeoutRunnable runs as soon as the main message queue reaches it,
		// unless showTipOrEmpty or reset removes it first.
		post(timeoutRunnable);
	}
	
	@Override
	public final void setRefreshable(boolean refreshable) {
		listView.setPullRefreshEnable(refreshable);
	}
	
	@Override
	public final void setLoadMoreEnabled(boolean enabled) {
		listView.setPullLoadEnable(enabled);
	}

	@Override
	public final void reset() {
		Logger.debug(TAG, "reset()");
		// reset cancels the timeout, clears the refresh state and category, and empties the
		// adapter, but it keeps the listeners and the adapter itself.
		removeCallbacks(timeoutRunnable);
		listView.resetRefreshState();
		category = null;
		adapter.reset();
	}
	
	@Override
	public void release() {
		// reset runs before listView and adapter are nulled, because it dereferences both of them.
		removeAllViews();
		this.reset();
		this.categoryListener = null;
		listView = null;
		if(adapter != null) {
			adapter.release();
		    adapter = null;    
		}
	}

}
