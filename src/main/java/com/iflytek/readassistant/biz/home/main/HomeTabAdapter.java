/*
 * Supplies the MagicIndicator bar with one title view per entry in Home.tabTitles. Each view is
 * inflated from the tab layout and gets its title, a skinned icon and a red-dot hint set by
 * Home.updateTabHint. It is wired to TabClickListener for taps and TabIndicatorListener for
 * selection changes, and registered with the skin manager. The content tab is built but hidden, so
 * it still holds its index in the pager.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class HomeTabAdapter extends CommonNavigatorAdapter {

    final Home home;


    HomeTabAdapter(Home home) {
        this.home = home;
    }

    @Override
    public int getCount() {
        return home.tabTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.ra_view_home_tab_item);
        ImageView iconIv = (ImageView) titleView.findViewById(R.id.tab_icon);
        TextView textView = (TextView) titleView.findViewById(R.id.tab_text);
        textView.setText(home.tabTitles[index]);

        final View view = titleView.findViewById(R.id.tab_hint);
        home.updateTabHint(index, view);
        // tabIcons needs at least as many entries as tabTitles, because getCount is taken from the
        // titles.
        final int imageResId = home.tabIcons[index];
        SkinManagerFactory.createSkinAttrBuilder(iconIv).add("src",
                imageResId).commit(false);

        titleView.setOnClickListener(new TabClickListener(this,index));
        titleView.setOnPagerTitleChangeListener(new TabIndicatorListener(this,titleView));

        // 标签视图参与换肤
        SkinManagerFactory.createSkinAttrBuilder(titleView).commit(true);

        //首页隐藏新闻tab
        if(HomeTabs.PAGE_CONTENT == index){
            titleView.setVisibility(View.GONE);
        }
        return titleView;
    }



    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no moving indicator is drawn under the tabs.
        return null;
    }
}
