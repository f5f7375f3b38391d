/*
 * Click handler that passes any click to the adapter's listener as a clean request, whichever view
 * was clicked.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    
    final ArticleEditHistoryAdapter owner;

    ButtonClickListener(ArticleEditHistoryAdapter ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCleanClicked();
    }

}
