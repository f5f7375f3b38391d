/*
 * Holds one function item's icon drawable resource id, display name and status as plain mutable
 * fields. The status starts as NORMAL until a caller sets another value.
 */
package com.iflytek.readassistant.biz.detailpage.entities;

/**
 * @description 功能实体
 * @see FunctionItemStatus
 */

public class FunctionItem {
	/**
	 * 功能图标Drawable资源id
	 */
	private int mImgRes;

	/**
	 * 功能名称
	 */
	private String mName;

	/**
	 * 功能当前状态
	 */
	private FunctionItemStatus mStatus = FunctionItemStatus.NORMAL;

	public int getImgRes() {
		return mImgRes;
	}

	public void setImgRes(int imgRes) {
		this.mImgRes = imgRes;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public FunctionItemStatus getStatus() {
		return mStatus;
	}

	/**
	 * No check is made here, so passing null replaces the NORMAL default.
	 */
	public void setStatus(FunctionItemStatus status) {
		this.mStatus = status;
	}

}
