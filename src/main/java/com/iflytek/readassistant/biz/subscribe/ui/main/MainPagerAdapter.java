/*
 * Supplies the fragments for the subscribe main screen's view pager. PAGE_COUNT is 1, so the pager
 * only asks for position 0, which yields a new SubscribeManageFragment each time.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public static final int POSITION_MANAGE = 0;
    public static final int POSITION_SECOND = 1;
    /**
     * getCount returns this value, so the pager holds a single page and POSITION_SECOND stays out
     * of range while it is 1.
     */
    public static final int PAGE_COUNT = 1;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == POSITION_MANAGE) {
            SubscribeManageFragment subscribeManageFragment = new SubscribeManageFragment();
            // Lazy mode is switched off on each new instance, the same setting
            // SubscribeManageActivity applies to its own copy.
            subscribeManageFragment.setLazyEnabled(false);
            return subscribeManageFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
