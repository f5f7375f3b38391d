/*
 * Matcher that ignores its key and accepts any non-null value whose index is 0. isContentEmpty
 * uses it to look for such an item.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.common.store.ListStore;
import com.iflytek.ys.common.store.value.IndexedValue;

class ContentMatcher implements ListStore.Matcher2<IndexedValue<?>, Object> {
	final ContentPresenter presenter;

	ContentMatcher(ContentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean matches(IndexedValue<?> value, Object key) {
		if (null == value) {
			return false;
		}
		return value.index == 0;
	}
}
