/*
 * Combines a pull-to-refresh frame around a ListViewEx with a load-more footer appended to the
 * list, and keeps the paging flags that decide when each action may run. Pulling is handled by a
 * PtrRefreshHandler and a RefreshHeaderView registered on the frame, and scrolling by a
 * ListScrollListener. Both receive this view and live in its package, so they can read the
 * package-private flags. autoLoadMore sets loadingMore and notifies the PullRefreshListener; until
 * stopLoadMore or reset runs, later load-more requests are ignored. autoRefresh and stopRefresh
 * pair the same way for the header.
 */
package com.iflytek.readassistant.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ui.common.ListViewEx;
import com.iflytek.readassistant.ui.ptr.base.LoadMoreFooter;
import com.iflytek.readassistant.ui.ptr.base.RefreshHeader;
import com.iflytek.readassistant.ui.ptr.footer.LoadMoreFooterView;
import com.iflytek.readassistant.ui.ptr.header.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.lang.reflect.Field;

/**
 * 包含下拉刷新、加载更多的ListView组件
 *
 */
public class CommonListView extends FrameLayout {

	private PtrFrameLayout ptrFrame;
	private ListViewEx listView;
	/**
	 * 是否允许下拉刷新
	 */
	boolean pullRefreshEnable = true;
	/**
	 * 是否允许加载更多
	 */
	boolean pullLoadEnable = true;
	/**
	 * 还在加载更多中？
	 * 
	 */
	boolean loadingMore;
	/**
	 * 分页大小
	 * 
	 */
	int pageSize = 5;
	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;
	/**
	 * 当前页码
	 */
	int currentPage = 0;
	/**
	 * 列表总数
	 */
	int totalItemCount;
	
	/**
	 * Kept alongside the list's own adapter reference; setAdapter replaces both together.
	 */
	private ListAdapter adapter;

	/**
	 * 列表末尾
	 */
	LoadMoreFooter footerView;
	/**
	 * 加载更多监听回调
	 */
	PullRefreshListener loadMoreListener;
	
	/**
	 * Stored only by setScrollListener; the list's real OnScrollListener stays the
	 * ListScrollListener set in initComponent, which holds this view and can reach this field.
	 */
	AbsListView.OnScrollListener scrollListener;
	
	/**
	 * footerview 是否设置加载完毕
	 */
	private boolean footerOnLoadFinish;
	
	/**
	 * 设置没有更多
	 */
	private boolean footerOnNoMore = true;
	
	/**
	 * listview的最后一个item
	 */
	int lastItemIndex;
	
	public CommonListView(Context context){
		this(context,null);
	}
	
	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.lib_ra_common_list_view, this);
		initComponent(contentView);
	}

	/**
	 * Runs from the constructor, so the footer is added to the list before any setAdapter call,
	 * the order older ListView versions require for footers.
	 */
	private void initComponent(View contentView) {
		ptrFrame = (PtrFrameLayout) contentView.findViewById(R.id.con_bt);
		listView = (ListViewEx) contentView.findViewById(R.id.list_view);
		// 设置头部是否刷新
		ptrFrame.setPtrHandler(new PtrRefreshHandler(this));

		ptrFrame.g();
	
		// DEBUG is a static field, so following the app log switch here affects every
		// PtrFrameLayout in the process.
		if(Logger.isLogEnabled()){
			PtrFrameLayout.DEBUG = true;
		}else{
			PtrFrameLayout.DEBUG = false;
		}
		
		listView.setOnScrollListener(new ListScrollListener(this));

		RefreshHeaderView header = new RefreshHeaderView(getContext());
		// The header is both the frame's header view and a PtrUIHandler, so it is drawn in the
		// pull area and also receives the frame's pull and refresh callbacks.
		ptrFrame.setHeaderView((View) header);
		ptrFrame.addPtrUIHandler((PtrUIHandler) header);
		
		// The wrapper stays attached as the list footer for good; showing or hiding only toggles
		// the inner footerView, so the list footer is never removed or re-added.
		LinearLayout footerLayout = new LinearLayout(getContext());
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		
		footerView = new LoadMoreFooterView(getContext());
		footerView.attachListView(this);
		// Starts in the finished state until autoLoadMore switches it to loading.
		footerView.onLoadFinish();
		
		// 去掉 footerView的分割线
		listView.setFooterDividersEnabled(false);
		
		footerLayout.addView((View) footerView);
		listView.addFooterView(footerLayout);
	}
	
	
	
	/**
	 * footerview 加载完毕后隐藏
	 */
	public final void hideFooterOnLoadFinish(){
		// While this flag is false, stopLoadMore hides the footer after a page that leaves more
		// data.
		footerOnLoadFinish = false;
	}
	
	/**
	 * footerview 没有了数据后隐藏
	 */
	public final void hideFooterOnNoMore(){
		// footerOnNoMore starts true, so by default the no-more footer stays visible after the
		// last page; clearing it makes stopLoadMore hide the footer instead.
		footerOnNoMore = false;
	}
	
	/**
	 * 判断是否设置了不允许拦截触摸事件
	 */
	final boolean isDisallowIntercept(){
		boolean disallowIntercept = false;
		try {
			// Reads ViewGroup's private flag field by reflection and tests it against a fixed
			// mask; any failure, such as the field being absent, is logged and reported as false.
			Field mGroupFlags = ViewGroup.class
					.getDeclaredField("mGroupFlags");
			mGroupFlags.setAccessible(true);
			int value = (int) mGroupFlags.get(this);
			int mask = 0x80000;
			disallowIntercept = (value & mask) != 0;
		} catch (Exception ex) {
			Logger.error("CommonListView", "isDisallowIntercept()| error happened",
					ex);
		}
		return disallowIntercept;
	}
	
	public final void refreshListView(){
		if(listView != null){
			listView.refresh();
		}
	}

	/**
	 * 设置是否允许下拉刷新
	 */
	public final void setPullRefreshEnable(boolean pullRefreshEnable) {
		this.pullRefreshEnable = pullRefreshEnable;
	}

	/**
	 * 设置是否允许加载更多
	 */
	public final void setPullLoadEnable(boolean pullLoadEnable) {
		if (Logger.isLogEnabled()) {
			Logger.debug(
					"CommonListView",
					"setPullLoadEnable() pullLoadEnable = " + pullLoadEnable);
		}

		this.pullLoadEnable = pullLoadEnable;
		// Applies the footer visibility at once, so disabling load-more hides a footer that is
		// showing, even mid-load.
		if (this.pullLoadEnable) {
			showFooterView();
		} else {
			hideFooterView();
		}
	}


	/**
	 * 获取列表视图
	 */
	public final ListView getListView() {
		return listView;
	}

	/**
	 * 隐藏加载更多视图
	 */
	public final void hideFooterView() {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "hideFooterView()");
		}

		if (footerView instanceof View) {
			View view = (View) footerView;
			if (view.getVisibility() != View.GONE) {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示加载更多视图
	 */
	public final void showFooterView() {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "showFooterView()");
		}
		if (footerView instanceof View) {
			View view = (View) footerView;
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置listview的适配器
	 * 
	 * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
	 */
	public final void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapter(this.adapter);
		}
	}

	/**
	 * 设置是否还有更多
	 */
	public final void setHasMore(boolean hasMore) {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView",
					"setHasMore() hasMore = " + hasMore);
		}

		this.hasMore = hasMore;
	}

	/**
	 * 自动刷新
	 */
	public final void autoRefresh() {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "autoRefresh()");
		}
		// Ignored while a refresh is already running or pull refresh is off, so repeated calls
		// start at most one refresh.
		if (pullRefreshEnable && ptrFrame != null && !ptrFrame.isRefreshing()) {
			ptrFrame.autoRefresh();
		} else {
			if (Logger.isLogEnabled()) {
				Logger.debug("CommonListView","autoRefresh() ignored.");
			}
		}
	}

	/**
	 * 停止刷新
	 */
	public final void stopRefresh() {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "stopRefresh()");
		}
		// Acts only while a refresh is running. A header implementing RefreshHeader completes the
		// refresh itself with no extras; any other header falls back to the frame's plain
		// refreshComplete.
		if (pullRefreshEnable && ptrFrame != null && ptrFrame.isRefreshing()) {
			View header = ptrFrame.getHeaderView();
			if(header instanceof RefreshHeader){
				((RefreshHeader)header).completeRefresh(ptrFrame, null);
			} else {
				ptrFrame.refreshComplete();
			}
		} else {
			if (Logger.isLogEnabled()) {
				Logger.debug("CommonListView","stopRefresh() ignored.");
			}
		}
	}
	
	/**
	 * 自动加载更多
	 */
	public final void autoLoadMore(){
		if(Logger.isLogEnabled()){
			Logger.debug("CommonListView", "autoLoadMore()");
		}
		// loadingMore is set before the footer and listener are touched, so a second call made
		// before stopLoadMore is ignored. With hasMore false nothing happens and the footer keeps
		// its no-more state.
		if(pullLoadEnable && hasMore && !loadingMore){
			loadingMore = true;
			if(footerView != null){
				showFooterView();
				footerView.onLoading();
			}
			if(loadMoreListener != null){
				loadMoreListener.onLoadMore();
			}
		} else {
			if(Logger.isLogEnabled()){
				Logger.debug("CommonListView", "autoLoadMore() ignored.");
			}
		}
	}

	/**
	 * 禁止下拉刷新，并设置是否允许加载更多
	 */
	public final void disablePullRefresh(boolean pullLoadEnable) {
		// Only the flag changes; the frame is not told. autoRefresh, stopRefresh and
		// stopRefreshWithExtra simply become no-ops.
		pullRefreshEnable = false;
		setPullLoadEnable(pullLoadEnable);
	}

	/**
	 * 停止加载更多
	 */
	public final void stopLoadMore() {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "stopLoadMore()");
		}
		// With load-more disabled, loadingMore is left unchanged and the footer is not touched.
		if (pullLoadEnable) {
			loadingMore = false;
			if (footerView != null) {
				// With the default flags, a page that leaves more data hides the footer, while the
				// last page switches it to the no-more state and keeps it visible.
				if (hasMore){
					footerView.onLoadFinish();
					//部分footerView无需重置为loading状态
					if(!footerOnLoadFinish){
						hideFooterView();
					} else { 
						showFooterView();
					}
				} else {
					footerView.onNoMore();
					if(!footerOnNoMore){
						hideFooterView();
					} else { 
						showFooterView();
					}
				}
			}
		} else {
			if (Logger.isLogEnabled()) {
				Logger.debug("CommonListView", "stopLoadMore() ignored.");
			}
		}
	}

	/**
	 * 停止刷新，并且传递extras参数给上层
	 */
	public final void stopRefreshWithExtra(Bundle extras) {
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "stopRefreshWithExtra()");
		}
		if (pullRefreshEnable && ptrFrame != null && ptrFrame.isRefreshing()) {
			View header = ptrFrame.getHeaderView();
			// As in stopRefresh, but the extras Bundle goes to a RefreshHeader header; with any
			// other header the extras are dropped.
			if(header instanceof RefreshHeader){
				((RefreshHeader)header).completeRefresh(ptrFrame, extras);
			} else {
				ptrFrame.refreshComplete();
			}
		} else {
			if (Logger.isLogEnabled()) {
				Logger.debug("CommonListView","stopRefreshWithExtra() ignored.");
			}
		}
	}
	
	/**
	 * 重置列表
	 */
	public final void reset(){
		if (Logger.isLogEnabled()) {
			Logger.debug("CommonListView", "reset()");
		}
		if (ptrFrame != null) {
			ptrFrame.e();
		}
		// Also ends a pending load-more, clearing loadingMore when load-more is enabled and
		// setting the footer state from hasMore.
		stopLoadMore();
	}
	
	/**
	 * 设置下拉刷新／加载更多 到列表的响应事件
	 * 
	 * @see com.iflytek.readassistant.ui.ptr.PullRefreshListener
	 */
	public final void setPullRefreshListener(PullRefreshListener loadMoreListener) {
		// autoLoadMore calls its onLoadMore only when a load actually starts; with no listener
		// set, the footer still switches to loading but nothing is notified.
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * 设置列表滑动监听事件
	 * 
	 * @see android.widget.AbsListView.OnScrollListener
	 */
	public final void setScrollListener(AbsListView.OnScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}
}
