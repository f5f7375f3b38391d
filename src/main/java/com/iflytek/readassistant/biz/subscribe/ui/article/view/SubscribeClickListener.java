/*
 * Click handler that asks the adapter's item listener to uncheck the adapter's current category,
 * then records an operation event.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class SubscribeClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    SubscribeClickListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no item listener only the statistics event is recorded.
        if(adapter.itemListender != null) {
            adapter.itemListender.onCategoryUnchecked(adapter.category, true);
        }

        DataStatisticsHelper.recordOpEvent(
                "FT03040");
    }
}
