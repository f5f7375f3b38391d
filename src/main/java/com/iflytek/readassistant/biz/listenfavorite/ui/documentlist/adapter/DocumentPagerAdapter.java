/*
 * Pager adapter with two fixed pages: position 0 is the add-article page and position 1 is the
 * document sub-page, both created with lazy loading off. Each getItem call creates a new fragment
 * and remembers it, so getFragmentAt returns the most recently created one, or null before the
 * pager has asked for that page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.AddArticleFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.DocumentSubFragment;

public class DocumentPagerAdapter extends FragmentStatePagerAdapter {

    private Fragment firstFragment;

    private Fragment secondFragment;

    public DocumentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            firstFragment = new AddArticleFragment().setLazyEnabled(false);
            return firstFragment;
        } else if (position == 1) {
            secondFragment = new DocumentSubFragment().setLazyEnabled(false);
            return secondFragment;
        }
        return null;
    }

    public Fragment getFragmentAt(int index) {
        // Any index other than 0 returns the second page.
        if (index == 0) {
            return firstFragment;
        } else
            return secondFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
