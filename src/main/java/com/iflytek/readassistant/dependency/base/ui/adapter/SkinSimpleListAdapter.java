/*
 * The same skin step as the list adapter, built on SimpleListAdapter. Each view from the parent
 * getView goes through the skin manager's applySkin before it is returned, as long as
 * supportSkinChange is true, which it is by default.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.adapter.SimpleListAdapter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 带有换肤功能的SimpleListAdapter
 */
public abstract class SkinSimpleListAdapter<DATA, VIEW extends View>
		extends SimpleListAdapter<DATA, VIEW> {
	private static final String TAG = "SkinSimpleListAdapter";
	/**
	 * Checked per getView call. Turning it off leaves later rows with only the styling the parent
	 * adapter gives them.
	 */
	private boolean supportSkinChange = true;

	public SkinSimpleListAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置是否支持换肤，默认为支持换肤
	 */
	public void setSupportSkinChange(boolean support) {
		supportSkinChange = support;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		SdkLog.debug(TAG, "getView()| mSupportSkinChange= " + supportSkinChange);
		if (supportSkinChange) {
			SkinManagerFactory.getSkinManager().applySkin(view, true);
		}
		return view;
	}

}
