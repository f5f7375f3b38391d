/*
 * A mutable record for one file found by a scan. It holds the file's title, path, size, date and
 * suffix, plus two independent flags, added and checked. It also carries three flags that tell a
 * list how to show the item: a group title, a divider and a placeholder. Every field is set
 * through its own setter after the no-argument constructor runs. Nothing checks the values, so a
 * field left unset stays null, zero or false, except the divider flag.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.entities;

/**
 * 扫描到的文件
 *
 */
public class DocumentScanItem {

    private String mTitle;
    private String mPath;
    private long mSize;
    private long mDate;
    private String mSuffix;
    private boolean mAdded;
    private boolean mChecked;

    private boolean mShowGroupTitle;//是否显示组标题
    /**
     * This starts true while every other flag starts false, so a new item shows a divider until
     * setShowDivider(false) is called.
     */
    private boolean mShowDivider=true;//是否显示分割线
    private boolean mShowPlaceholder;

    public DocumentScanItem() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

    public String getSuffix() {
        return mSuffix;
    }



    public void setSuffix(String suffix) {
        this.mSuffix = suffix;
    }

    public boolean isAdded() {
        return mAdded;
    }

    public void setAdded(boolean added) {
        this.mAdded = added;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Sets the same flag that isChecked reads; callers must use this exact name, which differs
     * from the pattern of the other setters.
     */
    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public boolean isShowGroupTitle() {
        return mShowGroupTitle;
    }

    public void setShowGroupTitle(boolean showGroupTitle) {
        this.mShowGroupTitle = showGroupTitle;
    }

    public boolean isShowDivider() {
        return mShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public boolean isShowPlaceholder() {
        return mShowPlaceholder;
    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        this.mShowPlaceholder = showPlaceholder;
    }

    /**
     * The text leaves out mShowDivider and mShowPlaceholder, so two items can print the same and
     * still differ in those flags.
     */
    @Override
    public String toString() {
        return "DocumentScanItem{" +
                "mTitle='" + mTitle + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mSize=" + mSize +
                ", mDate=" + mDate +
                ", mSuffix='" + mSuffix + '\'' +
                ", mAdded=" + mAdded +
                ", mChecked=" + mChecked +
                ", mShowGroupTitle=" + mShowGroupTitle +
                '}';
    }
}
