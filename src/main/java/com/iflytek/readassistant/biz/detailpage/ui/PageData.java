/*
 * Holds what the detail page shows: a data type, a list of readable items, the index of the shown
 * item, and an extra object whose meaning depends on the type. The setters do not keep the index
 * within the list; getCurrentItem checks it on each read.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;

import java.util.List;

/**
 * 页面数据
 */
public class PageData {

    /**
     * 数据类型
     */
    private PageDataType dataType;

    /**
     * 文章列表
     */
    private List<Readable> readableList;

    /**
     * 当前展示的文章Index
     */
    private int index;

    /**
     * 附加数据，可以根据数据类型来区分不同数据
     */
    private Object extraObj;

    public PageDataType getDataType() {
        return dataType;
    }

    public void setDataType(PageDataType dataType) {
        this.dataType = dataType;
    }

    public List<Readable> getReadableList() {
        return readableList;
    }

    public void setReadableList(List<Readable> readableList) {
        this.readableList = readableList;
    }

    /**
     * May be negative or past the end of the list; see getCurrentItem.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }

    public Readable getCurrentItem() {
        // Returns null when the list is missing or the index is out of range, for example index 3
        // with 3 items or index -1, instead of throwing.
        if (readableList != null && index >= 0 && index < readableList.size()) {
            return readableList.get(index);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "PageData{" +
                "mDataType=" + dataType +
                ", mReadableList=" + readableList +
                ", mIndex=" + index +
                ", mExtraObj=" + extraObj +
                '}';
    }
}
