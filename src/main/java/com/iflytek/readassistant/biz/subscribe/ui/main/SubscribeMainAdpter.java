/*
 * Supplies the subscribe main pager with its pages. getCount reports one page, so the pager only
 * asks for position 0, which gets a SubscribeManageFragment with lazy loading turned off.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageFragment;

public class SubscribeMainAdpter extends FragmentStatePagerAdapter {

    public static final int SUB_MAIN_PAGE_SIZE = 1;
    public static final int SUB_MAIN_PAGE_INDEX_HOT = 0;
    public static final int SUB_MAIN_PAGE_INDEX_ALL = 1;

    public SubscribeMainAdpter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only the hot index builds a fragment; any other position falls through and returns null.
        if (position == SUB_MAIN_PAGE_INDEX_HOT) {
            fragment = new SubscribeManageFragment().setLazyEnabled(false);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return SUB_MAIN_PAGE_SIZE;
    }
}
