/*
 * Supplies a pager with a single page: a BroadcastLyricFragment in listen mode with lazy loading
 * off. getCount fixes the size at 1, so only position 0 is requested, and getItem creates a fresh
 * fragment each time.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents.BroadcastLyricFragment;

/**
 * 听模式的适配器
 */
public class SingleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public static final int PAGE_FIRST = 0;


    public SingleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_FIRST) {
            return new BroadcastLyricFragment().setListenMode(true).setLazyEnabled(false);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }

}
