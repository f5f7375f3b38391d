/*
 * A base page adapter that, once CommonPageAdapter has bound a data item to a page view, applies
 * the current skin attributes to that view. It does this through a skin attribute builder, unless
 * skinning was switched off with setSupportSkinChange.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;

import com.iflytek.ys.common.adapter.CommonPageAdapter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 带有换肤功能的PageAdapter父类
 *
 * @param <DATA>
 *            要绑定的数据类型
 * @param <VIEW>
 *            每页的视图的View类型
 */
public abstract class SkinPageAdapter<DATA, VIEW extends View>
		extends CommonPageAdapter<DATA, VIEW> {
	private static final String TAG = "SkinCommonPageAdapter";
	/**
	 * Checked on each bindItem call, so changing it only affects pages bound afterwards.
	 */
	private boolean supportSkinChange = true;

	public SkinPageAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置是否支持换肤，默认为支持换肤
	 */
	public void setSupportSkinChange(boolean support) {
		supportSkinChange = support;
	}
	
	/**
	 * 绑定数据项
	 * 
	 * @param view
	 *            每页的View
	 * @param itemIndex
	 *            要绑定的数据项下标
	 * @param positionOfView
	 *            view的下标
	 */
	@Override
	protected void bindItem(VIEW view, int itemIndex, int positionOfView) {
		super.bindItem(view, itemIndex, positionOfView);
		SdkLog.debug(TAG, "getView()| mSupportSkinChange= " + supportSkinChange);
		if (supportSkinChange) {
			// Unlike the list adapters, which call the skin manager, pages are skinned through an
			// attribute builder created for the bound view.
			SkinManagerFactory.createSkinAttrBuilder(view).apply(true);
		}
		
	}
}
