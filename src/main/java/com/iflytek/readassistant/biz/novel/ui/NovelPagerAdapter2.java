/*
 * Supplies two pager pages: a new LocalDocumentScanFragment at position 0 and one cached
 * ExplorerFragment at position 1. setPrimaryItem records the page in front, so callers such as
 * SortChangeListener can reach it through getCurrentItem.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;

public class NovelPagerAdapter2 extends FragmentStatePagerAdapter {

    public static final int PAGE_LIST = 0;
    public static final int PAGE_GROUP = 1;
    public static final int PAGE_OTHER = 2;
    private VisibleHintFragment currentItem;
    private ExplorerFragment groupFragment;

    public NovelPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case PAGE_LIST:
                fragment =  new LocalDocumentScanFragment();
                break;
            case PAGE_GROUP:
                // The explorer page is built once and reused on every later request for position
                // 1.
                if(groupFragment == null){
                    groupFragment = new ExplorerFragment();
                }
                fragment = groupFragment;
                break;
            // PAGE_OTHER and any other position return null. getCount limits positions to 0 and 1.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast expects a VisibleHintFragment, which both pages built in getItem extend.
        currentItem = (VisibleHintFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public VisibleHintFragment getCurrentItem(){
        return currentItem;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
