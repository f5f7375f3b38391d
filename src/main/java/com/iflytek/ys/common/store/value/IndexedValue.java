/*
 * Pairs a content object with an int index. Equality and hashing cover both, so the same content
 * at two indexes gives unequal values.
 */
package com.iflytek.ys.common.store.value;

public class IndexedValue<CONTENT> {
	public CONTENT content = null;
	public int index;

	public IndexedValue(int index, CONTENT content) {
		super();
		this.index = index;
		this.content = content;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		IndexedValue that = (IndexedValue) o;

		if (index != that.index)
			return false;
		// Null content equals only null content.
		if (content != null ? !content.equals(that.content) : that.content != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = content != null ? content.hashCode() : 0;
		// e.g. null content with index 2 hashes to 31 * 0 + 2 = 2.
		result = 31 * result + index;
		return result;
	}
}
