/*
 * Wraps a NovelItem with a selection flag for the document-deletion list. The flag starts
 * unchecked and changes only through setChecked.
 */
package com.iflytek.readassistant.biz.novel.entities;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 文档删除页面文档列表实体
 */
public class FileDocDeleteItem{
    /** 文档信息*/
    private NovelItem mDocumentInfo;
    /** 是否被选中*/
    private boolean mIsChecked = false;

    /**
     * Stores the given reference without a null check, and leaves the item unchecked.
     */
    public FileDocDeleteItem(NovelItem document){
        this.mDocumentInfo = document;
    }

    public NovelItem getDocumentInfo() {
        return mDocumentInfo;
    }

    public void setDocumentInfo(NovelItem mDocumentInfo) {
        this.mDocumentInfo = mDocumentInfo;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

}
