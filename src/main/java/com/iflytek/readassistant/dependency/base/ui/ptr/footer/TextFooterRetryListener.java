/*
 * Click handler TextLoadMoreFooter installs after an error; like the idle handler, it asks a
 * CommonPullRefreshView frame to autoLoadMore and does nothing for any other frame or null.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;

class TextFooterRetryListener implements View.OnClickListener {
    final TextLoadMoreFooter textFooter;

    TextFooterRetryListener(TextLoadMoreFooter textFooter) {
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
