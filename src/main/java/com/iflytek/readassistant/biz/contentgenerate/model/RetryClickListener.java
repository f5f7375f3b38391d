/*
 * Passes the adapter's header text, as it is at click time, to the listener's header callback.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    
    final ArticleEditHistoryAdapter owner;

    RetryClickListener(ArticleEditHistoryAdapter ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onHeaderClicked(owner.headerText);
    }

}
