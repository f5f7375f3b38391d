/*
 * Supplies the two novel tab pages to NovelFragment's pager: the bookshelf at position 0 and the
 * mall at position 1.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class NovelPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_COUNT = 2;
    public static final int TYPE_NOVEL_SHELF = 0;
    public static final int TYPE_NOVEL_MALL = 1;

    NovelPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == TYPE_NOVEL_SHELF) {
            return new BookShelfFragment().setLazyEnabled(false);
        } else if (position == TYPE_NOVEL_MALL) {
            return new NovelMallFragment().setLazyEnabled(false);
        }
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
