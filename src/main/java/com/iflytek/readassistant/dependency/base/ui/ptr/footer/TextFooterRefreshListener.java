/*
 * Click handler TextLoadMoreFooter installs in the idle state; it calls autoLoadMore only when the
 * footer's ptrFrame is a CommonPullRefreshView, and ignores any other frame or null.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;

class TextFooterRefreshListener implements View.OnClickListener {
    final TextLoadMoreFooter textFooter;

    TextFooterRefreshListener(TextLoadMoreFooter textFooter) {
        super();
        this.textFooter = textFooter;
    }

    @Override
    public void onClick( View v )
    {
        if (textFooter.ptrFrame instanceof CommonPullRefreshView) {
            ((CommonPullRefreshView) textFooter.ptrFrame).autoLoadMore();
        }
    }
}
