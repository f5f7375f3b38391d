/*
 * Turns a plain list into IndexedValue items for the list stores.
 */
package com.iflytek.ys.common.wrap;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.ys.common.store.value.IndexedValue;

/**
 * 内容包装器
 */
public class ContentWrapper {
	/**
	 * 将指定内容包装成带有外部额外索引信息的数据
	 * 
	 * @param contents
	 * @return
	 */
	public static <C> List<IndexedValue<C>> wrapAll(List<C> contents) {
		if (contents == null) {
			return null;
		}

		List<IndexedValue<C>> wrappedItems = new ArrayList<IndexedValue<C>>();
		for (int i = 0; i < contents.size(); i++) {
			C item = contents.get(i);
			if (item != null) {
				// Null entries are dropped and every wrapper gets index 0; e.g. [a, null, b]
				// becomes two values, both at index 0.
				wrappedItems.add(new IndexedValue<C>(0, item));
			}
		}
		return wrappedItems;
	}
}
