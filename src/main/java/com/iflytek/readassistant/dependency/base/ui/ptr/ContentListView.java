/*
 * Serves two kinds of caller. Legacy callers set a ContentAdapter and call loadCategory, and
 * presenters call init, reset, destroy and the other presenter methods, which are forwarded to
 * whatever IContentListAdapter sits inside the inner list. Pull gestures arrive from the
 * superclass through ContentListCallback, which passes them to the category and action listeners.
 * An automatic refresh is posted as a single runnable, which stopRefreshWithTip and resetList
 * cancel. A tip text is held until the next stopRefreshWithTip delivers it.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IContentListAdapter;
import com.iflytek.ys.common.contentlist.interfaces.IContentListView;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.common.contentlist.interfaces.IListViewAbility;
import com.iflytek.ys.common.listview2.ContentAdapter;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ItemSource;
import com.iflytek.ys.common.listview.ListPageView;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 基于通用ListPageView实现的内容列表View，支持下拉刷新上拉加载操作。
 * 也可由ContentListViewPresenter驱动（IContentListView），这时列表的adapter为IContentListAdapter。
 * 
 * @param CATEGORY 数据的分类类型
 * @param CONTENT 每个分类内容的单元（item）的类型
 */
public class ContentListView<CATEGORY, CONTENT> extends CommonListView implements ListPageView<CATEGORY, CONTENT>,
		IContentListView<CATEGORY, CONTENT> {
	/**
	 * Log tag; "init()" and "reset()" below mark loadCategory and resetList in the log.
	 */
	private static final String TAG = "ContentListView";

	/**
	 * Set by setContentAdapter. loadCategory and setCategoryListener call methods on it without a
	 * null check, so an adapter must be set before they are called, and clearContent drops it
	 * again.
	 */
	protected ContentAdapter<CATEGORY, CONTENT> adapter;
	
	/**
	 * Receives category events from ContentListCallback and is also handed to the adapter by
	 * setCategoryListener.
	 */
	protected CategoryListener<CATEGORY> pullListener;
	
	/**
	 * Package-visible so that ContentListCallback can read it. It is stored even when the inner
	 * adapter is not an IContentListAdapter, and destroy clears it.
	 */
	IListActionListener<CATEGORY> actionListener;
	
	/**
	 * The category passed along with every listener call. resetList sets it back to null.
	 */
	protected CATEGORY category;
	
	/**
	 * Consumed once: stopRefreshWithTip sends it and then clears it, and hideListTopTip discards
	 * it.
	 */
	protected String tipText;
	
	private ContentListCallback listViewCallback;
	
	public ContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The callback must exist before initPtrConfig runs, because that method registers it as
		// the load-more listener.
		listViewCallback = new ContentListCallback(this);
		initPtrConfig(context);
	}
	
	public ContentListView(Context context) {
		this(context, null);
	}
	
	private void initPtrConfig(Context context) {
		super.setLoadMoreListener(listViewCallback);
		super.getInnerListView().setDividerHeight(0);
		super.setFooterShownOnSuccess(false);
	}
	
	/**
	 * 初始化内容列表的adapter
	 */
	public void setContentAdapter(ContentAdapter<CATEGORY, CONTENT> adapter) {
		if (adapter == null) {
			return;
		}
		this.adapter = adapter;
		// Gives the adapter access to on-screen rows through ListPositionProvider before the list
		// starts drawing with it.
		this.adapter.setItemSource(positionProvider);
		super.setAdapter(adapter);
	}
	
	@Override
	public void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CONTENT>> items) {
		SdkLog.debug(TAG, "init()");
		// Only the superclass reset runs here, so a posted auto refresh is not cancelled and the
		// adapter is not cleared by this call.
		super.resetList();
		this.category = category;
		// 设置分类
		adapter.loadCategory(category, items);
		refreshAdapter();
		// 选中第一项
		getInnerListView().setSelection(0);
		hideFooterView();
	}

	@Override
	public CATEGORY getCategory() {
		return category;
	}

	@Override
	public AbsListView getListView() {
		return getInnerListView();
	}
	
	@Override
	public void setCategoryListener(CategoryListener<CATEGORY> pullListener) {
		this.pullListener = pullListener;
		// Requires an adapter to have been set first, because this line calls it without a null
		// check.
		adapter.setCategoryListener(pullListener);
	}
	
	public CommonListView getCommonListView() {
		// Returns this same view, typed as its superclass.
		return ContentListView.this;
	}
	
	@Override
	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void refreshVisibleItems() {
		adapter.stopLoading();
	}
	
	@Override
	public void showError(String errorDesc) {
	}

	@Override
	public void hideNetworkError() {
	}
	
	@Override
	public void stopRefreshWithTip() {
		// Removes a posted auto refresh that has not run yet, so it cannot start after this stop.
		removeCallbacks(refreshRunnable);
		// For example, after showLoadingDialog("Loading"), the stop carries "Loading" under
		// KEY_TIP_TEXT and then clears tipText. The next stop, with no new tip set, takes the
		// plain stopRefresh branch.
		if (!TextUtils.isEmpty(tipText)) {
			Bundle extras = new Bundle();
			extras.putString("KEY_TIP_TEXT", tipText);
			super.stopRefreshWithExtra(extras);
			tipText = null;
		} else {
			super.stopRefresh();
		}
	}

	@Override
	public void enableRefresh() {
	}
	
	@Override
	public void postAutoRefresh() {
		// Posted rather than run at once, so a later stopRefreshWithTip or resetList can still
		// cancel it.
		this.post(refreshRunnable);
	}
	
	/**
	 * Kept as one instance because removeCallbacks only matches the exact object that was posted.
	 */
	private Runnable refreshRunnable = new ContentListRefreshRunnable(this);

	@Override
	public void resetList() {
		SdkLog.debug(TAG, "reset()");
		// The pending runnable is cancelled before the superclass reset, so an old refresh cannot
		// start on the emptied list.
		removeCallbacks(refreshRunnable);
		super.resetList();
		category = null;
		// The adapter may be null here, either because none was set yet or because clearContent
		// has already dropped it.
		if (adapter != null) {
			adapter.clear();
		}
	}
	
	@Override
	public void clearContent() {
		// Child views are removed first. resetList then clears the adapter, and the adapter is
		// cleared once more before the reference is dropped.
		removeAllViews();
		this.resetList();
		pullListener = null;
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
	}
	
	/**
	 * Initialised with the field, so it exists before the constructor body runs and before
	 * setContentAdapter can pass it on.
	 */
	private ItemSource positionProvider = new ListPositionProvider(this);

	/**
	 * 列表当前的adapter（去掉header/footer的包装）
	 */
	private Adapter getInnerAdapter() {
		Adapter inner = getInnerListView().getAdapter();
		// ListView wraps its adapter in HeaderViewListAdapter when headers or footers are present.
		// Unwrapping lets the instanceof checks below see the adapter that was actually set.
		if (inner instanceof HeaderViewListAdapter) {
			inner = ((HeaderViewListAdapter) inner).getWrappedAdapter();
		}
		return inner;
	}

	@Override
	public void init(CATEGORY category, BaseCacheListManager<ContentListData<CONTENT>> listManager) {
		// The category is stored even when the inner adapter is not an IContentListAdapter and
		// nothing else happens.
		this.category = category;
		Adapter inner = getInnerAdapter();
		// The list ability is handed over before init, so it is already in place when the
		// adapter's init runs.
		if (inner instanceof IContentListAdapter) {
			((IContentListAdapter<CATEGORY, CONTENT>) inner).setListAbility(listAbility);
			((IContentListAdapter<CATEGORY, CONTENT>) inner).init(category, listManager);
		}
	}

	@Override
	public void reset() {
		Adapter inner = getInnerAdapter();
		if (inner instanceof IContentListAdapter) {
			((IContentListAdapter) inner).reset();
		}
	}

	@Override
	public void destroy() {
		actionListener = null;
		Adapter inner = getInnerAdapter();
		if (inner instanceof IContentListAdapter) {
			((IContentListAdapter) inner).destroy();
		}
	}

	@Override
	public void setActionListener(IListActionListener<CATEGORY> actionListener) {
		// Stored first, so ContentListCallback can report pulls even when the adapter is not an
		// IContentListAdapter.
		this.actionListener = actionListener;
		Adapter inner = getInnerAdapter();
		if (inner instanceof IContentListAdapter) {
			((IContentListAdapter<CATEGORY, CONTENT>) inner).setActionListener(actionListener);
		}
	}

	@Override
	public void refreshList() {
		Adapter inner = getInnerAdapter();
		// Any BaseAdapter is notified, whether or not it is an IContentListAdapter.
		if (inner instanceof BaseAdapter) {
			((BaseAdapter) inner).notifyDataSetChanged();
		}
	}

	@Override
	public void pullDownRefreshList() {
		refreshAutomatically();
	}

	@Override
	public void pullUpLoadMore() {
		autoLoadMore();
	}

	@Override
	public void showListTopTip(String promptText) {
		tipText = promptText;
	}

	@Override
	public void hideListTopTip() {
		tipText = null;
	}

	@Override
	public void showPullDownLoadingState() {
		autoRefresh();
	}

	@Override
	public void hidePullDownLoadingState() {
		stopRefresh();
	}

	@Override
	public void showPullUpLoadingState() {
		// The footer is made visible before it is switched to LOADING, so the loading state is
		// shown at once.
		showFooterView();
		switchFooterState(FooterState.LOADING, null);
	}

	@Override
	public void hidePullUpLoadingState() {
		stopLoadMore();
	}

	@Override
	public void showLoadingDialog(String loadingText) {
		// The text is stored and shown only when the refresh later stops through
		// stopRefreshWithTip.
		tipText = loadingText;
		autoRefresh();
	}

	@Override
	public void refreshShowingItem() {
		Adapter inner = getInnerAdapter();
		if (inner instanceof IContentListAdapter) {
			((IContentListAdapter) inner).refreshItemState();
		}
	}

	@Override
	public void setHasMore(boolean hasMore) {
		super.setHasMore(hasMore);
	}

	@Override
	public void setShowFooterWhileNotLoading(boolean showFooter) {
		super.setFooterShownOnSuccess(showFooter);
	}

	@Override
	public void setShowFooterWhileNoMore(boolean showFooter) {
		super.setFooterShownOnNoMore(showFooter);
	}

	@Override
	public AbsListView getContentListView() {
		return getInnerListView();
	}

	@Override
	public void scrollToItem(int position) {
		getInnerListView().setSelection(position);
	}

	@Override
	public void setPullDownEnabled(boolean enable) {
		setRefreshEnabled(enable);
	}

	@Override
	public void setPullUpEnabled(boolean enable) {
		setPullLoadEnabled(enable);
	}

	/**
	 * Handed to IContentListAdapter in init. It exposes the visible range and the row views of the
	 * inner list.
	 */
	private final IListViewAbility listAbility = new IListViewAbility() {
		@Override
		public int getFirstVisiblePosition() {
			return getInnerListView().getFirstVisiblePosition();
		}

		@Override
		public int getLastVisiblePosition() {
			return getInnerListView().getLastVisiblePosition();
		}

		@Override
		public View getItemView(int position) {
			// Turns an adapter position into a child index. For example, with first visible 10,
			// position 12 gives child 2. getChildAt returns null when the position is off screen.
			return getInnerListView().getChildAt(position - getInnerListView().getFirstVisiblePosition());
		}
	};
}
