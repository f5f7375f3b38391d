package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * Applies one skin attribute to a view, reading the value from the current skin resources.
 * Registered per attribute name in SkinAttrHandlers.
 */
public interface SkinAttrApplier {
	void apply(View view, SkinAttr skinAttr, SkinResourceProvider resourceProvider);
}
