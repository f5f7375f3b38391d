/*
 * Supplies the tab titles and the underline indicator for a CommonNavigator bar, taking its
 * channel list from the owning ExploreFragment. Each title is a color-transition view whose normal
 * and selected colors come from skin attributes. It is labeled with the channel's name and given a
 * TabClickListener that holds its index and forwards taps to the fragment's presenter. The count
 * is 0 while the fragment has no channel list, so an unset list produces an empty bar.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 快速导航栏适配器
 */
class ExploreNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
	/**
	 * This is read on each call for the channel list, and by TabClickListener for the presenter.
	 */
	final ExploreFragment owner;

	ExploreNavigatorAdapter(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Null counts as empty, so getTitleView's channels.get(index) is only reached with indices
		// below this count.
		return owner.channels == null ? 0 : owner.channels.size();
	}
	
	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
		net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
		
		/************** 皮肤属性码设置 **************/
		SkinAttrGroup labelNormalColor = new SkinAttrGroup(
				"labelNormalColor", R.color.explore_navigator_normal_color);
		SkinAttrGroup labelSelectedColor = new SkinAttrGroup(
				"labelSelectedColor", R.color.explore_navigator_selected_color);
		SkinManagerFactory.createSkinAttrBuilder(titleView).setAttrs(labelNormalColor,
				labelSelectedColor).apply(false);
		
		// The 13.5dp horizontal padding goes on both sides, with no vertical padding.
		int padding = DisplayUtils.dpToPx(context, 13.5);
		titleView.setPadding(padding, 0, padding, 0);
		
		// index must lie within owner.channels, which getCount bounds.
		titleView.setText(owner.channels.get(index).getName());
		titleView.setTextSize(17);
		
		// Each title gets its own listener, so the position it reports is fixed when the view is
		// built.
		titleView.setOnClickListener(new TabClickListener(this, index));
		return titleView;
	}
	
	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
		net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
		SkinManagerFactory.createSkinAttrBuilder(indicator).setAttr("linePageIndicatorColor",
				R.color.document_tab_indicator_color).apply(false);
		// Corner radius is half the 2.5dp line height, so the ends of the line are fully rounded.
		indicator.setRoundRadius(DisplayUtils.dpToPx(context, 1.25));
		indicator.setMode(2);
		indicator.setLineHeight((float) DisplayUtils.dpToPx(context, 2.5));
		indicator.setLineWidth(DisplayUtils.dpToPx(context, 11.0));
		
		// The two interpolators shape how the line's leading and trailing edges move between tabs.
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator());
		return indicator;
	}
}
