/*
 * Feeds the activity's fragments list and tabTitles array to a pager: the fragment and title at
 * each position must match, and because getCount uses the list size, tabTitles needs at least as
 * many entries.
 */
package com.iflytek.readassistant.biz.vip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class VipPagerAdapter extends FragmentPagerAdapter {
    final VipCenterActivity activity;

    VipPagerAdapter(VipCenterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
