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
class DocumentTabAdapter2 extends net.lucode.hackware.magicindicator.b.b.a.a_2 {

	final DocumentSubFragment mainFragment;

	/**
	 * 构造导航适配器
	 */
	DocumentTabAdapter2(DocumentSubFragment fragment) {
		mainFragment = fragment;
	}

	/**
	 * The tab count comes from tabTitles; TabFragmentAdapter.getCount reads the same array, so
	 * tabs and pages stay equal.
	 */
	@Override
	public int a() {
		return mainFragment.tabTitles.length;
	}

	@Override
	public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {
		net.lucode.hackware.magicindicator.b.b.d.a_2 titleView = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
		// The badge goes on the outer view before the custom content is attached; whether it
		// appears depends on the pager's current page at build time.
		mainFragment.addTabBadge(titleView, index);

		// load custom layout
		net.lucode.hackware.magicindicator.b.b.d.d commonPagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.d(context);
		commonPagerTitleView.a(R.layout.ra_view_document_sub_tab);

		ImageView icon = (ImageView) commonPagerTitleView.findViewById(R.id.tab_icon);
		TextView label = (TextView) commonPagerTitleView.findViewById(R.id.tab_text);

		SkinManagerFactory.createSkinAttrBuilder(icon).addAttr("src", mainFragment.tabIcons[index]).apply(false);
		label.setText(mainFragment.tabTitles[index]);
		SkinManagerFactory.createSkinAttrBuilder(label).addAttr("textColor", R.color.ra_color_document_tab_text_color).apply(false);

		// Each listener captures its own index, so a click always selects the tab it was built
		// for.
		commonPagerTitleView.setOnClickListener(new TabClickListener2(this, index));

		commonPagerTitleView.a(new TabColorListener(this, icon, label));

		// The indicator is measured from the label, not from the whole tab view.
		commonPagerTitleView.a(new TabPositionData(this, label));

		titleView.a((net.lucode.hackware.magicindicator.b.b.a.d) commonPagerTitleView);
		return titleView;
	}

	@Override
	public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
		net.lucode.hackware.magicindicator.b.b.b.a_2 linePagerIndicator = new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
		SkinManagerFactory.createSkinAttrBuilder(linePagerIndicator).addAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).apply(false);
		linePagerIndicator.c(1);
		linePagerIndicator.c((float) DisplayUtils.dpToPx(context, 2));
		linePagerIndicator.e(DisplayUtils.dpToPx(context, 1));
		linePagerIndicator.a((float) DisplayUtils.dpToPx(context, 2));
		return linePagerIndicator;
	}
}
