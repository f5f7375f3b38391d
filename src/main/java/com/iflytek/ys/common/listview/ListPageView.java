/*
 * Declares only the calls a presenter makes on the list screen; no state or call order is fixed
 * here, so each implementation decides how these calls interact.
 */
package com.iflytek.ys.common.listview;

import android.widget.AbsListView;

import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;

/**
 * View side of a paged list: pull-down refresh, pull-up load-more, the refresh tip and the footer.
 */
public interface ListPageView<CATEGORY, CONTENT> {
	void postAutoRefresh();

	void pullUpLoadMore();

	/**
	 * Receives the store of IndexedValue items to display for the given category, the same store
	 * type CategoryLoader.loadCategory takes.
	 */
	void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CONTENT>> store);

	void showListTopTip(String string);

	/**
	 * Footer visibility is set separately for a successful load and, below, for the no-more-data
	 * case.
	 */
	void setFooterShownOnSuccess(boolean b);

	void setCategoryListener(CategoryListener<CATEGORY> listener);

	void showError(String string);

	void setFooterShownOnNoMore(boolean b);

	void resetList();

	void scrollToItem(int index);

	void clearContent();

	void stopRefreshWithTip();

	void setHasMore(boolean b);

	void setPullDownEnabled(boolean b);

	void setPullUpEnabled(boolean b);

	CATEGORY getCategory();

	AbsListView getListView();

	void refreshAdapter();

	void refreshVisibleItems();

	void hideListTopTip();

	void hideNetworkError();

	void enableRefresh();

	void hidePullUpLoadingState();
}
