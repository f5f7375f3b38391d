/*
 * Describes one share target with plain properties: package and class names, labels, intent type,
 * icon, channel type, app id and a system flag. getComponentKey joins the package and class names,
 * and the WeChat adapter matches that key to choose the chat or timeline scene, while appId
 * selects its API instance. channelType starts as UNKNOWN and isSystem starts as false.
 */
package com.iflytek.ys.common.share.content;

import android.graphics.drawable.Drawable;

/**
 * 分享渠道信息
 */
public class ShareChannel {
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIntentType() {
		return intentType;
	}

	public void setIntentType(String intentType) {
		this.intentType = intentType;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public ShareChannelType getChannelType() {
		return channelType;
	}

	public void setChannelType(ShareChannelType channelType) {
		this.channelType = channelType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isSystem() {
		return isSystem;
	}

	public void setSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	@Override
	public String toString() {
		return "ShareChannel{" +
				"mPackageName='" + packageName + '\'' +
				", mAppLabel='" + appLabel + '\'' +
				", mClassName='" + className + '\'' +
				", mLabel='" + label + '\'' +
				", mIntentType='" + intentType + '\'' +
				", mIcon=" + icon +
				", mShareChannelType=" + channelType +
				", mAppId='" + appId + '\'' +
				", mIsSystem='" + isSystem + '\'' +
				'}';
	}

	/**
	 * 渠道的packagename
	 */
	private String packageName;
	/**
	 * app的名称
	 */
	private String appLabel;
	/**
	 * 渠道在app內部的ClassName
	 */
	private String className;
	/**
	 * 渠道label
	 */
	private String label;
	/**
	 * Intent类型
	 */
	private String intentType;
	/**
	 * app的图标
	 */
	private Drawable icon;
	/**
	 * 渠道类型
	 */
	private ShareChannelType channelType = ShareChannelType.UNKNOWN;
	
	/**
	 * 应用的appId, 微信、微信朋友圈需要用到
	 */
	private String appId;
	/**
	 * 是否是系统的渠道
	 */
	private boolean isSystem;



	/** Same as {@link #setSystem(boolean)}. */
	public void setIsSystem(boolean isSystem) {
		setSystem(isSystem);
	}

	/** Same as {@link #setChannelType(ShareChannelType)}. */
	public void setShareChannelType(ShareChannelType channelType) {
		setChannelType(channelType);
	}

	/**
	 * With package com.tencent.mm and class timeline the key is com.tencent.mm:timeline; a null
	 * field is concatenated as the text null, giving for example null:timeline.
	 */
	public String getComponentKey(){
		return packageName + ":" +className;
	}
}
