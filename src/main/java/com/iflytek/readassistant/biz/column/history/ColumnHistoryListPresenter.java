/*
 * Keeps a single header card at the top of the column history list. After every content change the
 * shared header entry is moved back to index 0, and setColumnInfo updates the column info that
 * entry carries.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * Presenter for column history item list
 *
 */
public class ColumnHistoryListPresenter extends
		ContentPresenter<ColumnPageType, CardsInfo> {

	private static final String TAG = "ColumnHistoryListViewPresenter";

	/**
	 * One header entry object is reused for the presenter's lifetime, and the same instance is
	 * removed and reinserted on each content change.
	 */
	private IndexedValue<CardsInfo> item = new IndexedValue<>(2, new CardsInfo());

	@Override
	public void load() {
		super.load();
	}

	@Override
	protected void onContentChanged(List<IndexedValue<CardsInfo>> allItems,
			boolean success) {
		super.onContentChanged(allItems, success);

		// 头部条目始终保持在第一位
		model.remove(item);
		// Removing first and then inserting at 0 puts the header back on top even after appended
		// pages changed the list.
		model.insertArray(0, item);
	}

	/**
	 * 设置头部的栏目信息
	 *
	 * @param columnInfo
	 */
	public void setColumnInfo(final ColumnInfo columnInfo) {
		if (columnInfo == null) {
			SdkLog.d(TAG, "setColumnInfo()"
					+ " | columnInfo is null");
			return;
		}
		
		// Mutates the shared header card in place rather than replacing the entry, so its position
		// in the model does not change.
		item.content.setColumnInfo(columnInfo);
	}
}
