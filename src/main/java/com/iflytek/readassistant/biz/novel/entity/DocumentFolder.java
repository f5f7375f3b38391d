/*
 * Holds a document folder's display name and path as plain mutable fields.
 */
package com.iflytek.readassistant.biz.novel.entity;

/**
 * 文档目录
 *
 */
public class DocumentFolder {

	/**
	 * 显示名称
	 */
	private String name;

	/**
	 * 路径
	 */
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		// A null argument is stored as an empty string instead.
		this.path = (path == null ? "" : path);
	}
}
