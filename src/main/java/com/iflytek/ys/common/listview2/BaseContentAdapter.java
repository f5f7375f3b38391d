/*
 * Adapter that shows a category's content from an ArrayStore of wrapped values. loadCategory swaps
 * in the category and its store and asks the list to redraw, and reset drops both. Rows are
 * counted and fetched straight from that store; subclasses supply only the row id through
 * getItemIdAt.
 */
package com.iflytek.ys.common.listview2;

import android.content.Context;

import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ItemSource;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 基本内容适配器，完整实现了适配器调用相关方法
 * @see com.iflytek.ys.common.listview.CategoryLoader
 * @see ContentAdapter
 * @see android.widget.BaseAdapter
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public abstract class BaseContentAdapter<CATEGORY, CONTENT> extends
		ContentAdapter<CATEGORY, CONTENT> {
	private static final String TAG = "BaseContentAdapter";
	public final Context context;

	// 页面接口
	protected CategoryListener<CATEGORY> categoryListener;
	protected ItemSource itemSource;

	// 模型接口
	protected CATEGORY category;
	public ArrayStore<IndexedValue<CONTENT>> contentModel;

	public BaseContentAdapter(Context context) {
		super();

		this.context = context;
	}

	@Override
	public void setCategoryListener(CategoryListener<CATEGORY> categoryListener) {
		this.categoryListener = categoryListener;
	}

	@Override
	public void setItemSource(ItemSource itemSource) {
		this.itemSource = itemSource;
	}

	@Override
	public void loadCategory(CATEGORY category,
							 ArrayStore<IndexedValue<CONTENT>> contentModel) {
		this.category = category;
		this.contentModel = contentModel;
		notifyDataSetChanged();
	}

	@Override
	public void reset() {
		contentModel = null;
		category = null;

		notifyDataSetChanged();
	}

	@Override
	public void stopLoading() {
	}

	@Override
	public void clear() {
		// clear drops the model, the category and the category listener, but keeps itemSource.
		SdkLog.debug(TAG, "destroy()");

		reset();

		categoryListener = null;
	}

	@Override
	public int getCount() {
		// With no store loaded the count is zero. getItem and getItemId read the store without a
		// null check, so they expect a store to be loaded.
		return contentModel == null ? 0 : contentModel.size();
	}

	@Override
	public Object getItem(int position) {
		return contentModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		IndexedValue<CONTENT> value = contentModel.get(position);

		return getItemIdAt(position, value);
	}

	protected abstract long getItemIdAt(int position,
			IndexedValue<CONTENT> value);
}
