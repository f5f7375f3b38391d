package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

class TabIndicatorAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {
    final AddLocalFileActivity activity;

    TabIndicatorAdapter(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    /**
     * The tab count follows tabTitles, so the index passed below is in the range 0 to length minus
     * 1.
     */
    @Override
    public int a() {
        return activity.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {
        net.lucode.hackware.magicindicator.b.b.d.a_2 titleContainer =
                new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
        net.lucode.hackware.magicindicator.b.b.d.b titleView =
                new net.lucode.hackware.magicindicator.b.b.d.b(context);
        // The title and both colours are read when the tab view is created. The selected colour is
        // set first and the normal colour second.
        titleView.a(activity.tabTitles[index]);
        titleView.a((float) DisplayUtils.dpToPx(context, 14.4));

        titleView.a(SkinManagerFactory.getSkinManager().getSkinResources()
                .getColor(R.color.document_tab_text_color_selected));
        titleView.b(SkinManagerFactory.getSkinManager().getSkinResources()
                .getColor(R.color.document_tab_text_color_normal));

        // Each listener keeps the index of its own tab.
        titleView.setOnClickListener(new TabClickListener(this, index));

        titleContainer.a((net.lucode.hackware.magicindicator.b.b.a.d) titleView);
        return titleContainer;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        net.lucode.hackware.magicindicator.b.b.b.a_2 indicator =
                new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
        float indicatorHeight = DisplayUtils.dpToPx(context, 28.8);
        indicator.c(indicatorHeight);
        // The second value is half the first, so a height of 28.8dp gives 14.4dp.
        indicator.e((float) indicatorHeight / 2);
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main).applySkin(false);
        return indicator;
    }
}
