/*
 * Supplies the two pages of a view pager. Position 0 builds a new book shelf fragment and position
 * 1 a new novel mall fragment, and each has setLazyEnabled(false) applied before it is returned.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class NovelPageAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_BOOK_SHELF = 0;
    public static final int PAGE_NOVEL_MALL = 1;
    private static final int PAGE_SIZE = 2;

    NovelPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_BOOK_SHELF) {
            return new BookShelfFragment().setLazyEnabled(false);
        } else if (position == PAGE_NOVEL_MALL) {
            return new NovelMallFragment().setLazyEnabled(false);
        }
        // Other positions give null, but getCount returns 2, so the pager asks only for 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_SIZE;
    }
}
