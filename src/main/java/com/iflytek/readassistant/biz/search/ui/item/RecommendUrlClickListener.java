/*
 * Click listener that keeps a reference to the RecommendUrlView it was created for.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

class RecommendUrlClickListener implements View.OnClickListener {

    final RecommendUrlView urlView;

    RecommendUrlClickListener(RecommendUrlView view) {
        this.urlView = view;
    }

    @Override
    public void onClick(View v) {
    }
}
