package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import net.lucode.hackware.magicindicator.b.b_2;

/**
 * Builds the tabs from fragment.tabTitles, so the tab count and the titles follow that array.
 */
class DocumentTabAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {

    final DocumentMainFragment fragment;

    DocumentTabAdapter(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int a() {
        return fragment.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {

        net.lucode.hackware.magicindicator.b.b.d.a_2 badgePagerTitleView =
                new net.lucode.hackware.magicindicator.b.b.d.a_2(context);

        // 普通tab
        net.lucode.hackware.magicindicator.b.b.d.b simplePagerTitleView =
                new net.lucode.hackware.magicindicator.b.b.d.b(context);
        // index must be below tabTitles.length, or this throws ArrayIndexOutOfBoundsException.
        simplePagerTitleView.a(fragment.tabTitles[index]);
        simplePagerTitleView.a((float) b_2.a(context, 14.4));

        // 跟随皮肤切换
        simplePagerTitleView.a(SkinManagerFactory.getSkinManager().getResourceManager().getColor(
                R.color.document_tab_text_color_normal));
        // Colors are read from the current skin when each title view is built.
        simplePagerTitleView.b(SkinManagerFactory.getSkinManager().getResourceManager()
                .getColor(R.color.document_tab_text_color_selected));

        // Each tab gets its own listener, which carries that tab's index.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        badgePagerTitleView.a((net.lucode.hackware.magicindicator.b.b.a.d) simplePagerTitleView);

        return badgePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        net.lucode.hackware.magicindicator.b.b.b.a_2 indicator =
                new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
        float lineHeight = b_2.a(context, 28.8);
        indicator.c(lineHeight);
        // This is always half the value above; for example, 58 gives 29.
        indicator.e(lineHeight / 2);

        // 设置换肤
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addCustomAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).applySkin(false);

        return indicator;
    }

}
