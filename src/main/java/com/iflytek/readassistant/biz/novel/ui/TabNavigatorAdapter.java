package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import net.lucode.hackware.magicindicator.b.b_2;

class TabNavigatorAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {
    final NovelFragment fragment;

    TabNavigatorAdapter(NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    @Override
    public int a() {
        // The tab count follows the fragment's titles array.
        return fragment.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, int index) {
        net.lucode.hackware.magicindicator.b.b.d.a_2 indicatorCell = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
        net.lucode.hackware.magicindicator.b.b.d.b articleTitleView = new net.lucode.hackware.magicindicator.b.b.d.b(context);
        articleTitleView.a(fragment.tabTitles[index]);
        // Using the title as the content description lets each tab be announced by name.
        articleTitleView.setContentDescription(fragment.tabTitles[index]);
        articleTitleView.a((float) b_2.a(context, 14.4));
        // Both colors are read from the current skin once, when the cell is created.
        articleTitleView.a(SkinManagerFactory.getSkinManager().getSkinLoader().getColor(R.color.document_tab_text_color_normal));
        articleTitleView.b(SkinManagerFactory.getSkinManager().getSkinLoader().getColor(R.color.document_tab_text_color_selected));
        // A tab tap moves the pager through TabItemClickListener, using this same index.
        articleTitleView.setOnClickListener(new TabItemClickListener(this, index));
        indicatorCell.a((net.lucode.hackware.magicindicator.b.b.a.d) articleTitleView);
        return indicatorCell;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        net.lucode.hackware.magicindicator.b.b.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
        float indicatorHeight = b_2.a(context, 28.8);
        indicator.c(indicatorHeight);
        // Set to half of indicatorHeight; a 28.8 input gives half of whatever b_2.a returns.
        indicator.e(indicatorHeight/2);
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.document_tab_indicator_color)
                .setAutoApply(false);
        return indicator;
    }
}
