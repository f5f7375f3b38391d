package com.iflytek.ys.common.skin.manager.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The inflater factory of skinned activities. It leaves making every view to the inflater;
 * skinned attributes are set on views in code through SkinAttrBuilder.
 */
class SkinLayoutFactory implements LayoutInflater.Factory {

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return null;
	}
}
