package com.iflytek.ys.common.listview;

import java.util.List;

import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;

/**
 * Presenter of a paged list filtered by category. The attach, pause, resume, detach and destroy
 * calls follow the host lifecycle.
 */
public interface ListPresenter<CATEGORY, CONTENT> {

	void load();

	void selectCategory(CATEGORY category);

	void setView(ListPageView<CATEGORY, CONTENT> view);

	void setCategoryListener(CategoryListener<CATEGORY> listener);

	boolean hasMore();

	void setErrorMessage(String message);

	void setPageSize(int size);

	/**
	 * Takes raw content, while getContentStore holds IndexedValue-wrapped items.
	 */
	void appendContent(List<CONTENT> contents, boolean autoLoading);

	void setTitle(String title);

	void setPage(int page);

	void reset();

	CATEGORY getCategory();

	void setRefreshing(boolean b);

	void setLoadingMore(boolean b);

	void clear();

	void setEnabled(boolean enabled);

	void refresh();

	void onAttach();

	void onDetach();

	void onPause();

	void onResume();

	void onDestroy();

	void setHeaderVisible(boolean b);

	void setFooterVisible(boolean b);

	void setEmptyVisible(boolean b);

	void setErrorVisible(boolean b);

	/**
	 * The store holds wrapped items, not raw content.
	 */
	ArrayStore<IndexedValue<CONTENT>> getContentStore();
}
