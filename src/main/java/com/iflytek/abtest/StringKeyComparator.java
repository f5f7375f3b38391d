/*
 * Orders parameter map keys by String.compareTo, so "app_version" sorts before "appid"; non-String
 * keys fail the cast.
 */
package com.iflytek.abtest;

import java.util.Comparator;

final class StringKeyComparator implements Comparator {
	private ReportRequest reporter;

	StringKeyComparator(ReportRequest reporter) {
		this.reporter = reporter;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		String key1 = (String) lhs;
		String key2 = (String) rhs;
		return key1.compareTo(key2);
	}

}
