/*
 * Supplies the five home pager fragments by position, and builds a new instance on every getItem
 * call. FragmentStatePagerAdapter decides when getItem is called.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.explore.navigator.ExploreFragment;
import com.iflytek.readassistant.biz.homeindex.ui.fragment.HomeIndexFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.DocumentSubFragment;
import com.iflytek.readassistant.biz.novel.ui.NovelMallFragment;
import com.iflytek.readassistant.biz.novel.ui.BookShelfFragment;
import com.iflytek.readassistant.biz.settings.SettingsFragment;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Position 0 is the home index, 1 documents, 2 explore, 3 a novel page and 4 settings.
        // Because getCount is 5, default only ever serves position 4.
        switch (position) {
            case 0:
                fragment = new HomeIndexFragment();
                break;
            case 1:
                fragment = new DocumentSubFragment();
                break;
            case 2:
                fragment = new ExploreFragment();
                break;
            case 3:
                // The NOVEL_MALL hidden flag is read when the fragment is created, so a later flag
                // change only takes effect once this page is rebuilt.
                if (FeatureConfig.getInstance().isHidden(FeatureModule.NOVEL_MALL)) {
                    fragment = new NovelMallFragment();
                } else {
                    fragment = new BookShelfFragment();
                }
                break;
            default:
                fragment = new SettingsFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
