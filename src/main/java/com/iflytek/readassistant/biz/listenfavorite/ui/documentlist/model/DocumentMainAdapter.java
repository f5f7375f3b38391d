/*
 * Supplies the two pages of a view pager: position 0 is an AddArticleFragment and position 1 is a
 * DocumentSubFragment, both with lazy loading turned off. getItem builds a new fragment on each
 * call and keeps it in a field, so getFragmentByPosition returns the instance most recently
 * created for that page, or null if getItem has not yet run for it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment.AddArticleFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.DocumentSubFragment;

public class DocumentMainAdapter extends FragmentStatePagerAdapter{

    private Fragment mAddArticleFragment;
    private Fragment mDocumentSubFragment;

    public DocumentMainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount limits the pager to these two.
        if (position == 0) {
            mAddArticleFragment = new AddArticleFragment()
                    .setLazyEnabled(false);
            return mAddArticleFragment;
        } else if (position == 1) {
            mDocumentSubFragment = new DocumentSubFragment()
                    .setLazyEnabled(false);
            return mDocumentSubFragment;
        }
        return null;
    }

    public Fragment getFragmentByPosition(int position) {
        // Any position other than 0 falls through to the document page, so position 5 also returns
        // mDocumentSubFragment.
        if (position == 0) {
            return mAddArticleFragment;
        } else {
            return mDocumentSubFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
