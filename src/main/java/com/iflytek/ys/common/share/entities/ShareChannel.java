/*
 * Describes one share target: the app's package and class names, labels, intent type, icon,
 * channel type, third-party app id, and whether it is a system entry. Every field is a plain
 * mutable value with no checks. getKey builds a single lookup string from the package and class
 * names.
 */
package com.iflytek.ys.common.share.entities;

import android.graphics.drawable.Drawable;

public class ShareChannel {
	/****package**/
	private String mPackageName;
	/****app label**/
	private String mAppLabel;
	/***class name**/
	private String mClassName;
	/***label**/
	private String mLabel;
	/****intent type**/
	private String mIntentType;
	/****icon**/
	private Drawable mIcon;
	/***share type**/
	private ShareChannelType mShareChannelType = ShareChannelType.UNKNOWN;
	/***
	 * 第三方应用的app id
	 */
	private String mAppId;
	
	/**
	 * False until setIsSystem is called.
	 */
	private boolean mIsSystem;
	
	public String getPackageName() {
		return mPackageName;
	}
	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}
	public String getAppLabel() {
		return mAppLabel;
	}
	public void setAppLabel(String appLabel) {
		this.mAppLabel = appLabel;
	}
	public String getClassName() {
		return mClassName;
	}
	public void setClassName(String className) {
		this.mClassName = className;
	}
	public String getLabel() {
		return mLabel;
	}
	public void setLabel(String label) {
		this.mLabel = label;
	}
	public String getIntentType() {
		return mIntentType;
	}
	public void setIntentType(String intentType) {
		this.mIntentType = intentType;
	}
	public Drawable getIcon() {
		return mIcon;
	}
	public void setIcon(Drawable icon) {
		this.mIcon = icon;
	}

	/**
	 * Starts as UNKNOWN, not null, until setShareChannelType is called.
	 */
	public ShareChannelType getShareChannelType() {
		return mShareChannelType;
	}
	public void setShareChannelType(ShareChannelType shareChannelType) {
		this.mShareChannelType = shareChannelType;
	}
	
	public String getAppId() {
		return mAppId;
	}
	public void setAppId(String appId) {
		this.mAppId = appId;
	}
	
	
	public boolean isSystem() {
		return mIsSystem;
	}

	public void setIsSystem(boolean isSystem) {
		this.mIsSystem = isSystem;
	}

	@Override
	public String toString() {
		
		// The system flag is printed inside quotes, like the string fields.
		return "ShareChannel{" +
				"mPackageName='" + mPackageName + '\'' +
				", mAppLabel='" + mAppLabel + '\'' +
				", mClassName='" + mClassName + '\'' +
				", mLabel='" + mLabel + '\'' +
				", mIntentType='" + mIntentType + '\'' +
				", mIcon=" + mIcon +
				", mShareChannelType=" + mShareChannelType +
				", mAppId='" + mAppId + '\'' +
				", mIsSystem='" + mIsSystem + '\'' +
				'}';
	}
	
	/**
	 * Package and class are joined by a colon, so package p and class c give "p:c". A null part
	 * prints as "null".
	 */
	public String getKey() {
		return mPackageName + ":" + mClassName;
	}
}
