/*
 * Supplies the pages of the document pager in tab order: favorites list, shares, history, each
 * with lazy loading turned off. Because the state adapter may destroy and recreate pages, getItem
 * builds a new fragment on every call. The count follows tabTitles.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TabFragmentAdapter extends FragmentStatePagerAdapter {
    final DocumentSubFragment host;
    TabFragmentAdapter(DocumentSubFragment host, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = host;
    }

    @Override
    public Fragment getItem(int i) {
        if(i == 0){
            return new DocumentListFragment().setLazyEnabled(false);
        }

        if(i == 1) {
            return new UserShareFragment().setLazyEnabled(false);
        }

        if(i == 2){
            return new ReadHistoryFragment().setLazyEnabled(false);
        }

        return null;
    }

    @Override
    public int getCount() {
        return host.tabTitles.length;
    }
}
