/*
 * Generic holder for one page of a list response: the items of type T and a flag saying whether
 * more pages remain. Both values are stored as given, with no copying or checks.
 */
package com.iflytek.readassistant.biz.data.entities;

import java.util.List;

/**
 * 获取列表的响应结果
 */
public class ListResponseResult<T> {
    /** 数据列表 */
    private List<T> mDataList;
    /** 还有更多数据 */
    private boolean mHasMore;

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        this.mDataList = dataList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

	@Override
	public String toString() {
		return "ListResponseResult{" +
				"mDataList=" + mDataList +
				", mHasMore=" + mHasMore +
				'}';
	}
}
