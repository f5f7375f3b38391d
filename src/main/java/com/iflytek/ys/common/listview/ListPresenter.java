/*
 * Declares the presenter that drives a ListPageView handed to it through setView. Its content
 * lives in an ArrayStore of IndexedValue items, and it passes category, refresh, pull and footer
 * settings on to the view.
 */
package com.iflytek.ys.common.listview;

import java.util.List;

import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;

/**
 * Presenter of a paged list filtered by category.
 */
public interface ListPresenter<CATEGORY, CONTENT> {

	void load();

	void selectCategory(CATEGORY category);

	void setView(ListPageView<CATEGORY, CONTENT> view);

	void setCategoryListener(CategoryListener<CATEGORY> listener);

	boolean isContentEmpty();

	void showListTopTip(String message);

	void removeAt(int index);

	/**
	 * Takes plain contents; the backing store holds IndexedValue wrappers, such as those
	 * ContentWrapper.wrapAll builds.
	 */
	void appendContent(List<CONTENT> contents, boolean autoLoading);

	void setTitle(String title);

	void scrollToItem(int position);

	void refreshList();

	CATEGORY getCategory();

	void showPullDownLoadingState(boolean b);

	void showPullUpLoadingState(boolean b);

	void clear();

	void setPullDownEnabled(boolean enabled);

	void refreshShowingItem();

	void hideListTopTip();

	void pullDownRefreshList();

	void pullUpLoadMore();

	void reset();

	void onDestroy();

	void setPullUpEnabled(boolean b);

	void setHasMore(boolean b);

	void setShowFooterWhileNoMore(boolean b);

	void setShowFooterWhileNotLoading(boolean b);

	/**
	 * Exposes the store behind the list, typed to match what ListPageView.loadCategory receives.
	 */
	ArrayStore<IndexedValue<CONTENT>> getContentStore();
}
