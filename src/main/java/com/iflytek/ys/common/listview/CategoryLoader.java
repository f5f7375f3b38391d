package com.iflytek.ys.common.listview;

import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;

/**
 * Fills a store passed in by the caller with IndexedValue-wrapped content for a category. The
 * store is not created here.
 */
public interface CategoryLoader<CATEGORY, CONTENT> {
	/**
	 * 设置分割监听器
	 * 
	 * @param listener
	 */
	void setCategoryListener(CategoryListener<CATEGORY> listener);

	/**
	 * 设置内容来源
	 * 
	 * @param source
	 */
	void setItemSource(ItemSource source);

	/**
	 * 加载分割
	 * 
	 * @param category
	 * @param store
	 */
	void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CONTENT>> store);

	/**
	 * 清空数据
	 */
	void clear();

	/**
	 * Drops the current store and category.
	 */
	void reset();

	/**
	 * 停止加载
	 */
	void stopLoading();
}
