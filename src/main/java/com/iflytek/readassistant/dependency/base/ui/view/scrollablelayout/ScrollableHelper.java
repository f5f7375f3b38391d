/*
 * Works out which view can scroll right now and answers two questions about it: whether it is at
 * its top edge, and how to hand it a vertical fling. The view is the provider's view when a
 * provider is set, otherwise the fallback view. Both isTop and fling get it through
 * getScrollableView. Each widget family (AdapterView, ScrollView, RecyclerView, WebView) has its
 * own top test and fling call. Views of any other type count as at the top and ignore flings.
 */
package com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * 判断可滑动的view是否滑动到顶部，并对其执行fling
 *
 */
@SuppressWarnings("rawtypes")
public class ScrollableHelper {

	/**
	 * 为scrollableLayout提供可以滑动的view
	 *
	 */
	public interface ScrollableViewProvider {
		
		/**
		 * @return 当前可滑动的view
		 */
		View getScrollableView();
	}
	
	private static final String TAG = "ScrollableHelper";
	
	private ScrollableViewProvider viewProvider;
	
	private View fallbackView;

	private int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * 设置可以为scrollableLayout提供可以滑动的view
	 * 
	 * @param provider
	 */
	public void setScrollableViewProvider(ScrollableViewProvider provider) {
		this.viewProvider = provider;
	}
	
	/**
	 * 设置当provider不可用时的默认的可滑动的view
	 * 
	 * @param view 可滑动的view
	 */
	public void setScrollableView(View view) {
		this.fallbackView = view;
	}

	/**
	 * Once a provider is set, its result is returned even when null, so the fallback view is not
	 * used while a provider exists.
	 */
	private View getScrollableView() {
		
		if (viewProvider == null) {
			return fallbackView;
		}
		else {
			return viewProvider.getScrollableView();
		}
	}
	
	/**
	 * 判断scrollableView是否滑动到顶部
	 */
	public boolean isTop() {

		View scrollableView = getScrollableView();
		
		// A missing view reports not-at-top, unlike an unknown view type, which reports top.
		if (null == scrollableView) {
			Log.d(TAG, "isTop() scrollableView is null");
			return false;
		}
		
		if (scrollableView instanceof AdapterView) {
			return isAdapterViewTop((AdapterView) scrollableView);
		}
		else if (scrollableView instanceof ScrollView) {
			return isScrollViewTop((ScrollView) scrollableView);
		}
		else if (scrollableView instanceof RecyclerView) {
			return isRecyclerViewTop((RecyclerView) scrollableView);
		}else if (scrollableView instanceof WebView) {
			return isWebViewTop((WebView) scrollableView);
		}
		else {
			return true;
		}
	}

	private static boolean isRecyclerViewTop(RecyclerView recycler) {
		if (recycler != null) {
			RecyclerView.LayoutManager lm = recycler.getLayoutManager();
			// Only LinearLayoutManager and its subclasses can be checked; any other layout manager
			// falls through to false.
			if (lm instanceof LinearLayoutManager){
				int position = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
				View topView = recycler.getChildAt(0);
				// No laid-out children means an empty list, which counts as being at the top.
				if (null == topView){
					return true;
				}
				else if (position == 0){
					ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
					// At the top when the first child's top edge is not above its own top margin,
					// e.g. topMargin 8 with top 8 gives true, with top 3 gives false. A first
					// visible position other than 0 falls through to false.
					return !(topView.getTop() < lp.topMargin);
				}
			}
		}
		return false;
	}
	
	/**
	 * 判断listView是否滑动到顶部
	 *
	 * @param listView
	 * @return
	 */
	private static boolean isAdapterViewTop(AdapterView listView) {
		if (listView != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			Log.d(TAG, "isAdapterViewTop() firstVisiblePosition = " + firstVisiblePosition);
			View firstVisibleChild = listView.getChildAt(0);
			if (null == firstVisibleChild) {
				return true;
			}
			else {
				// Needs item 0 to be the first visible one and its top to sit exactly at 0, so
				// list padding or a child margin that offsets the first item keeps this false.
				return firstVisiblePosition == 0 &&
	                    firstVisibleChild != null &&
	                    firstVisibleChild.getTop() == 0;
			}
		}
		return false;
	}

	/**
	 * 判断ScrollView是否滑动到顶部
	 *
	 * @param scrollView
	 * @return
	 */
	private static boolean isScrollViewTop(ScrollView scrollView) {
		if (scrollView != null) {
			// canScrollVertically(-1) is true while content can still move toward its start, so
			// its negation means the view is at the top.
			return !scrollView.canScrollVertically(-1);
		}
		return false;
	}

	private static boolean isWebViewTop(WebView webView){

		if (webView != null){
			return !webView.canScrollVertically(-1);
		}
		return false;
	}

	@SuppressLint("NewApi")
	public void fling(int velocityY, int dx, int dy) {
		
		View scrollableView = getScrollableView();

		if ( scrollableView instanceof AbsListView) {
			AbsListView absListView = (AbsListView) scrollableView;
			// AbsListView.fling is only available from Lollipop, so older versions scroll by the
			// given distance instead; dx and dy matter only on that path.
			if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
				absListView.fling(velocityY);
			}else {
				absListView.smoothScrollBy(dx, dy);
			}
		}
		else if( scrollableView instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) scrollableView;
			scrollView.fling(velocityY);
		}
		else if( scrollableView instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) scrollableView;
			// Horizontal velocity is passed as 0 so only a vertical fling happens.
			recyclerView.fling(0, velocityY);
		}else if (scrollableView instanceof WebView){
			WebView webView = (WebView) scrollableView;
			webView.flingScroll(0, velocityY);
		}
	}

}
