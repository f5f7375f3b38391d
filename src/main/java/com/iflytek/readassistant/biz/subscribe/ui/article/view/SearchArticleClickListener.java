/*
 * Click handler for the search "see more" row that opens SearchListenArticleActivity with the row
 * card's title as the search words.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.result.SearchListenArticleActivity;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;

class SearchArticleClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;
    /**
     * Row data captured when the listener is made; its card title becomes the search words.
     */
    final IndexedValue<CardsInfo> itemData;

    SearchArticleClickListener(ArticleContentAdapter adapter, IndexedValue<CardsInfo> itemData){
        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View v) {
        // 点击后查看更多
        String searchWords = null;
        // A null entry or card leaves searchWords null; the extra is still put and the activity
        // still starts.
        if (itemData != null && itemData.content != null) {
            CardsInfo cardsInfo = itemData.content;
            searchWords = cardsInfo.getTitle();
        }
        Bundle extra = new Bundle();
        extra.putString("EXTRA_SEARCH_WORDS",
                searchWords);
        AndroidUtil.gotoActivity(adapter.context,
                SearchListenArticleActivity.class, extra);
    }
}
