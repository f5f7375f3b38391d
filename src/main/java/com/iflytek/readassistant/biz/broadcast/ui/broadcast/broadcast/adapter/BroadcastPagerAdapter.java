/*
 * Supplies a two-page pager. Page 0 is an OptionFragment. Page 1 is a BroadcastLyricFragment with
 * lyrics on and extra bottom padding. Lazy loading is off on both pages. The state adapter may
 * discard a page's fragment and ask for it again, so getItem builds a new instance on every call.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents.BroadcastLyricFragment;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents.OptionFragment;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BroadcastPagerAdapter extends FragmentStatePagerAdapter {

    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;


    public BroadcastPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_FIRST) {
            return new OptionFragment().setLazyEnabled(false);
        } else if (position == PAGE_SECOND) {
            // The 37.44 dp padding is converted to pixels with the application context, so it
            // scales with screen density.
            return new BroadcastLyricFragment().setLyricEnabled(true)
                    .setBottomPadding(UIUtil.dip2px(ReadAssistantApp.getAppContext(), 37.44))
                    .setLazyEnabled(false);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
