/*
 * Holds a list's content and category and pushes them to a ListPageView. Incoming pages are
 * wrapped as IndexedValue items and added to one ArrayStore. setView and selectCategory hand that
 * same store to the view, which redraws from it on refreshAdapter. Most view commands become small
 * task objects passed to a ConditionExecutor keyed by this presenter, with view != null as the
 * condition. setView executes that executor with a true condition, and reset releases it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ListPageView;
import com.iflytek.ys.common.listview.ListPresenter;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.wrap.ContentWrapper;
import com.iflytek.ys.core.task.ConditionExecutor;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 表控制帮助类
 * 控制模型变化，数据填充，事件响应，是连接视图和模型的组件
 * 是所有视图控制的基础类；
 * @see ListPresenter
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public class ContentPresenter<CATEGORY, CONTENT> implements
		ListPresenter<CATEGORY, CONTENT> {
	protected ListPageView<CATEGORY, CONTENT> view;

	protected ArrayStore<IndexedValue<CONTENT>> model = new ArrayStore<IndexedValue<CONTENT>>();
	protected CATEGORY category;
	/**
	 * Key for this presenter's ConditionExecutor, built from this instance's hashCode when the
	 * object is constructed.
	 */
	private String listKey = "list_view_not_null_" + hashCode();

	@Override
	public void load() {
	}

	@Override
	public void setView(ListPageView<CATEGORY, CONTENT> view) {
		this.view = view;

		if (this.view != null) {
			// The view receives the category and store before the keyed executor is executed with
			// a true condition.
			view.loadCategory(category, model);
			ConditionExecutor.obtain(listKey).setCondition(true).execute();
		}
	}

	@Override
	public void setCategoryListener(CategoryListener<CATEGORY> l) {
		// With no view attached, the listener is dropped rather than kept for a later setView.
		if (view != null) {
			view.setCategoryListener(l);
		}
	}

	@Override
	public void appendContent(List<CONTENT> page_item, boolean isFirstpage) {
		List<IndexedValue<CONTENT>> items = toItems(page_item);

		beforeContentChanged(items, isFirstpage);

		if (!CollectionUtils.isEmpty(items)) {
			if (isFirstpage) {
				model.prependAll(items);
			} else {
				model.appendAll(items);
			}
		}

		onContentChanged(items, isFirstpage);

		if (null != view) {
			view.refreshAdapter();
		}
	}

	/**
	 * Subclasses may override this to wrap pages differently; the default delegates to
	 * ContentWrapper.
	 */
	protected List<IndexedValue<CONTENT>> toItems(List<CONTENT> page_items) {
		return ContentWrapper.wrapAll(page_items);
	}

	protected void beforeContentChanged(List<IndexedValue<CONTENT>> items,
										boolean isFirstpage) {
	}

	protected void onContentChanged(List<IndexedValue<CONTENT>> items,
			boolean isFirstpage) {
	}

	@Override
	public void removeAt(int index) {
		if (null == model) {
			return;
		}
		model.removeAt(index);
		refreshList();
	}

	@Override
	public void refreshList() {
		if (null != view) {
			view.refreshAdapter();
		}
	}

	@Override
	public CATEGORY getCategory() {
		return category;
	}

	@Override
	public void selectCategory(CATEGORY category) {
		this.category = category;
		if (null != view) {
			view.loadCategory(category, model);
		}
	}

	@Override
	public boolean isContentEmpty() {
		// The content counts as empty when the store is empty or holds no item with index 0.
		// Example: items with indexes 1 and 2 give true; adding an item with index 0 gives false.
		if (model.isEmpty()) {
			return true;
		}
		IndexedValue<CONTENT> value = model.find(null, (ListStore.Matcher2) new ContentMatcher(this));
		if (null != value) {
			return false;
		}
		return true;
	}

	@Override
	public ArrayStore<IndexedValue<CONTENT>> getContentStore() {
		return this.model;
	}

	@Override
	public void clear() {
		model.clear();
		if (null != view) {
			view.refreshAdapter();
		}
	}

	@Override
	public void refreshShowingItem() {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new RefreshListTask(this)).execute();
	}

	@Override
	public void scrollToItem(int position) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new ShowItemTask(this, position)).execute();
	}

	@Override
	public void showListTopTip(String msg) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetSearchKeyTask(this, msg)).execute();
	}

	@Override
	public void hideListTopTip() {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new ClearSearchTask(this)).execute();
	}

	@Override
	public void setTitle(String title) {
		// The task used here passes the title to showError on the view.
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetLabelTask(this, title)).execute();
	}

	@Override
	public void showPullDownLoadingState(boolean isShow) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetLoadingTask(this, isShow)).execute();
	}

	@Override
	public void showPullUpLoadingState(boolean isShow) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetEmptyTask(this, isShow)).execute();
	}

	@Override
	public void pullDownRefreshList() {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new FirstLoadTask(this)).execute();
	}

	@Override
	public void pullUpLoadMore() {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new ReloadTask(this)).execute();
	}

	@Override
	public void setPullDownEnabled(boolean enable) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetRefreshingTask(this, enable)).execute();
	}

	@Override
	public void setPullUpEnabled(boolean enable) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetHasMoreTask(this, enable)).execute();
	}

	@Override
	public void setHasMore(boolean hasMore) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetErrorTask(this, hasMore)).execute();
	}

	@Override
	public void setShowFooterWhileNoMore(boolean isShow) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetNetworkTask(this, isShow)).execute();
	}

	@Override
	public void setShowFooterWhileNotLoading(boolean isShow) {
		ConditionExecutor.obtain(listKey).setCondition(view != null).addTask(new SetVisibleTask(this, isShow)).execute();
	}

	@Override
	public void reset() {
		// The view list is reset first, then the keyed executor is released.
		if (null != view) {
			view.resetList();
		}
		ConditionExecutor.obtain(listKey).release();
	}

	@Override
	public void onDestroy() {
		// After this the view is cleared and detached, so later task calls pass a false condition.
		reset();
		if (view != null) {
			view.clearContent();
			view = null;
		}
	}

}
