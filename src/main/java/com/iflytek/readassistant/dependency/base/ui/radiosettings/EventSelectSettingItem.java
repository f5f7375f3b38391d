/*
 * An event value that carries the chosen RadioSettingItem and a flag telling whether the setting
 * is finished; both are fixed at construction and exposed only through getters.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

/**
 * 选择设置事件
 * 
 */
public class EventSelectSettingItem {

	/**
	 * 选择设置项
	 */
	private RadioSettingItem mRadioSettingItem;

	/**
	 * 是否设置完成
	 */
	private boolean mIsLast;

	/**
	 * 构造函数
	 * 
	 * @param radioSettingItem
	 *            选择设置项
	 * @param isLast
	 *            是否设置完成
	 */
	public EventSelectSettingItem(RadioSettingItem radioSettingItem,
			boolean isLast) {
		super();
		// Fields are assigned once here and have no setters, so the event cannot change after it
		// is created.
		this.mRadioSettingItem = radioSettingItem;
		this.mIsLast = isLast;
	}

	/**
	 * 获取选择设置项
	 * 
	 * @return 选择设置项
	 */
	public RadioSettingItem getRadioSettingItem() {
		return mRadioSettingItem;
	}

	/**
	 * 判断是否设置完成
	 * 
	 * @return 设置是否完成，true为是，false为否
	 */
	public boolean isLast() {
		return mIsLast;
	}

	@Override
	public String toString() {
		return "EventSelectSettingItem{radioSettingItem=" + mRadioSettingItem
				+ ", isLast=" + mIsLast + "}";
	}

}
