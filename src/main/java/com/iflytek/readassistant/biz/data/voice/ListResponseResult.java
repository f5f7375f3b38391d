/*
 * Generic page of results holding a list of items and a flag saying whether more pages follow. The
 * list is null until set and the flag defaults to false.
 */
package com.iflytek.readassistant.biz.data.voice;

import java.util.List;

/**
 * 描述: 分页列表数据模型
 */

public class ListResponseResult<T> {
    private List<T> mDataList;
    private boolean mHasMore;

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ListResponseResult{" +
                "mDataList=" + mDataList +
                ", mHasMore=" + mHasMore +
                '}';
    }
}
