package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The base class used to construct a menu item, as well as hold data.
 */
public abstract class PopupItemView extends FrameLayout {

	private SettingOption type;

	public PopupItemView(Context context, SettingOption type) {
		super(context);
		this.type = type;
		initView(context);
	}

	protected abstract void initView(Context context);

	public SettingOption getType() {
		return type;
	}
}
