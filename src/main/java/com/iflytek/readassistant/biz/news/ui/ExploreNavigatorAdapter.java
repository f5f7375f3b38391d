/*
 * Supplies the tab titles and the sliding underline for the explore view's navigator bar. The
 * title count and text are read live from the explore view's channels list, so the navigator's
 * notifyDataSetChanged call in setChannels is what keeps the titles in step with the channels.
 * Each title is skinned, padded, sized and given a click listener that holds its own index.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 导航条适配器
 *
 */
class ExploreNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final HomeExploreView homeView;

	ExploreNavigatorAdapter(HomeExploreView homeView) {
        this.homeView = homeView;
    }

    @Override
	public int getCount() {
		// Guards against a null list; the list the explore view creates starts empty, which gives
		// zero titles.
		return homeView.channels == null ? 0 : homeView.channels.size();
	}

	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
		// A color-transition title view, whose normal and selected text colors come from the two
		// skin attributes set below.
		net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView =
				new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
		SkinAttrGroup titleNormalColor = new SkinAttrGroup("labelNormalColor", 
				R.color.explore_navigator_normal_color);
		SkinAttrGroup titleSelectedColor = new SkinAttrGroup("labelSelectedColor", 
				R.color.explore_navigator_selected_color);
		SkinManagerFactory.createSkinAttrBuilder(simplePagerTitleView)
				.addSkinAttrs(titleNormalColor, titleSelectedColor)
				.applySkin(false);
		int padding = DisplayUtils.dpToPx(context, 13.5);
		simplePagerTitleView.setPadding(padding, 0, padding, 0);
		// The navigator asks only for indexes below getCount, so the index stays inside the
		// channels list.
		simplePagerTitleView.setText(homeView.channels.get(index).getName());
		simplePagerTitleView.setTextSize(17);
		simplePagerTitleView.setOnClickListener(
				new NavigatorTitleClickListener(this, index));
		return simplePagerTitleView;
	}

	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
		net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
				new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
		SkinManagerFactory.createSkinAttrBuilder(indicator)
				.addSkinAttr("linePageIndicatorColor", R.color.document_tab_indicator_color)
				.applySkin(false);
		indicator.setRoundRadius(DisplayUtils.dpToPx(context, 1.25));
		indicator.setMode(2);
		indicator.setLineHeight((float) DisplayUtils.dpToPx(context, 2.5));
		indicator.setLineWidth(DisplayUtils.dpToPx(context, 11.0));
		// An accelerating start and a decelerating end make the line's two edges move at different
		// rates while it slides between tabs.
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator());
		return indicator;
	}

}
