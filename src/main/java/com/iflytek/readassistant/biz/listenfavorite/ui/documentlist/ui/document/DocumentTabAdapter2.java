/*
 * Builds the tab bar for DocumentSubFragment: one badge-capable title per entry of tabTitles, plus
 * a line indicator under the selected tab. Each title wraps a custom icon-and-label layout and
 * attaches three helpers: one for clicks, one for selected-state colouring and one for indicator
 * bounds. All three hold this adapter to reach the fragment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 导航适配器
 * 
 */
class DocumentTabAdapter2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

	final DocumentSubFragment mainFragment;

	/**
	 * 构造导航适配器
	 */
	DocumentTabAdapter2(DocumentSubFragment fragment) {
		mainFragment = fragment;
	}

	@Override
	public int getCount() {
		return mainFragment.tabTitles.length;
	}

	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
		// The badge wrapper is created first so addTabBadge can attach a red dot before the
		// content is set, or clear a pending dot when this tab is already current.
		net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
		mainFragment.addTabBadge(titleView, index);

		// load custom layout
		net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView commonPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context);
		commonPagerTitleView.setContentView(R.layout.ra_view_document_sub_tab);

		ImageView icon = (ImageView) commonPagerTitleView.findViewById(R.id.tab_icon);
		TextView label = (TextView) commonPagerTitleView.findViewById(R.id.tab_text);

		// Icon and text colour go through the skin builder so they follow the active skin.
		// TabColorListener toggles the selected state of these two views when the tab changes.
		SkinManagerFactory.createSkinAttrBuilder(icon).addAttr("src", mainFragment.tabIcons[index]).apply(false);
		label.setText(mainFragment.tabTitles[index]);
		SkinManagerFactory.createSkinAttrBuilder(label).addAttr("textColor", R.color.ra_color_document_tab_text_color).apply(false);

		commonPagerTitleView.setOnClickListener(new TabClickListener2(this, index));

		commonPagerTitleView.setOnPagerTitleChangeListener(new TabColorListener(this, icon, label));

		commonPagerTitleView.setContentPositionDataProvider(new TabPositionData(this, label));

		// The wrapper is returned rather than the inner view, so the navigator gets the badge
		// together with the content.
		titleView.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) commonPagerTitleView);
		return titleView;
	}

	@Override
	public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
		// The indicator line is 2dp thick with 1dp rounded corners and a 2dp offset, and its
		// colour comes from the skin.
		net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
		SkinManagerFactory.createSkinAttrBuilder(linePagerIndicator).addAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).apply(false);
		linePagerIndicator.setMode(1);
		linePagerIndicator.setLineHeight((float) DisplayUtils.dpToPx(context, 2));
		linePagerIndicator.setRoundRadius(DisplayUtils.dpToPx(context, 1));
		linePagerIndicator.setYOffset((float) DisplayUtils.dpToPx(context, 2));
		return linePagerIndicator;
	}
}
