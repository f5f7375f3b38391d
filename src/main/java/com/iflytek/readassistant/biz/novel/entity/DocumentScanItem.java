/*
 * Mutable record for one file listed by a directory scan: its title, path, size, date and suffix,
 * plus list-state flags for added, checked, group title, visibility and selection. Each accessor
 * only reads or writes its own field; nothing here computes or checks values.
 */
package com.iflytek.readassistant.biz.novel.entity;

/**
 * 目录扫描列表项
 *
 */
public class DocumentScanItem {

	/**
	 * 显示名称
	 */
	private String title;

	/**
	 * 路径
	 */
	private String path;

	/**
	 * 文件大小
	 */
	private long size;

	/**
	 * 修改日期
	 */
	private long date;

	/**
	 * 后缀
	 */
	private String suffix;

	/**
	 * 已添加
	 */
	private boolean added;

	/**
	 * 被选中
	 */
	private boolean checked;

	/**
	 * 显示组标题
	 */
	private boolean showGroupTitle;

	/**
	 * 可见
	 */
	private boolean visible = true;

	/**
	 * Kept apart from checked; each setter changes only its own flag.
	 */
	private boolean selected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean check) {
		checked = check;
	}

	public boolean isShowGroupTitle() {
		return showGroupTitle;
	}

	public void setShowGroupTitle(boolean showGroupTitle) {
		this.showGroupTitle = showGroupTitle;
	}

	/**
	 * Starts true, the only flag here with a non-false default.
	 */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		// Labels use an m prefix unlike the field names, and visible and selected are not included
		// in the text.
		return "DocumentScanItem{" + "mTitle='" + title + '\'' + ", mPath='"
				+ path + '\'' + ", mSize=" + size + ", mDate=" + date
				+ ", mSuffix='" + suffix + '\'' + ", mAdded=" + added
				+ ", mChecked=" + checked + ", mShowGroupTitle="
				+ showGroupTitle + '}';
	}
}
