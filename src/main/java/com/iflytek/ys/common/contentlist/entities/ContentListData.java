/*
 * Pairs an integer type tag with a content value. Two instances are equal when both type and
 * content are equal, with null content matching only null, so list lookups by value work.
 */
package com.iflytek.ys.common.contentlist.entities;

/**
 * 内容列表数据
 * 
 * @param <CONTENT> 内容数据的类型
 */
public class ContentListData<CONTENT> {
	/** 数据类型 */
	public int type;
	/** 数据 */
	public CONTENT content = null;

	public ContentListData(int type, CONTENT content) {
		super();
		this.type = type;
		this.content = content;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ContentListData<?> that = (ContentListData<?>) o;

		if (type != that.type) {
			return false;
		}

		return content != null ? content.equals(that.content) : that.content == null;

	}

	@Override
	public int hashCode() {
		int result = content != null ? content.hashCode() : 0;
		// Content hash 10 with type 0 gives 310.
		result = 31 * result + type;
		return result;
	}
}
