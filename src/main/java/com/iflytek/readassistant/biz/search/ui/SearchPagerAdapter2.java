/*
 * Supplies the three result tabs of the search pager: article search at position 0, subscription
 * search at 1 and novel search at 2. Each call to getItem builds a new fragment with
 * setLazyEnabled(false), and FragmentStatePagerAdapter decides when to ask for one and when to
 * drop and restore its state.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SearchPagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * Must equal the number of positions handled in getItem, because the pager only asks for
     * positions below this count.
     */
    public static final int PAGE_COUNT = 3;

    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;
    public static final int PAGE_THIRD = 2;

    public SearchPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case PAGE_FIRST:
                ArticleSearchFragment archiveSearchFragment = new ArticleSearchFragment();
                archiveSearchFragment.setLazyEnabled(false);
                return archiveSearchFragment;
            case PAGE_SECOND:
                SubscribeSearchFragment subscribeSearchFragment = new SubscribeSearchFragment();
                subscribeSearchFragment.setLazyEnabled(false);
                return subscribeSearchFragment;
            case PAGE_THIRD:
                NovelSearchFragment nvoelSearchFragment = new NovelSearchFragment();
                nvoelSearchFragment.setLazyEnabled(false);
                return nvoelSearchFragment;
        }
        // Only reached for a position outside 0 to 2, which the pager does not request while
        // getCount returns 3.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }



}
