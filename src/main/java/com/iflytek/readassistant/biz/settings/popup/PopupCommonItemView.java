/*
 * A menu item made of an icon and a label, inflated from ra_view_popup_common_setting_item into
 * this FrameLayout while the base constructor runs. Setters return this so calls can be chained,
 * as PopupItemFactory does.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class PopupCommonItemView extends PopupItemView {

	private ImageView icon;
	private TextView label;

	public PopupCommonItemView(Context context, SettingOption type) {
		super(context, type);
	}

	/**
	 * Called from the PopupItemView constructor. icon and label have no initializers, so the
	 * values set here are not reset when this class's constructor resumes.
	 */
	@Override
	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_popup_common_setting_item,
				this);
		icon = (ImageView) findViewById(R.id.setting_icon);
		label = (TextView) findViewById(R.id.setting_name);
	}

	public PopupCommonItemView setIconResource(int id) {
		// The icon is set through the skin builder and made visible only here, so items built
		// without an icon resource, such as the sort options, keep the layout's own visibility.
		SkinManagerFactory.createSkinAttrBuilder(icon).setAttr("src", id);
		icon.setVisibility(View.VISIBLE);
		return this;
	}

	public PopupCommonItemView setText(CharSequence title) {
		label.setText(title);
		return this;
	}

	public PopupCommonItemView setTextResource(int id) {
		label.setText(id);
		return this;
	}
}
