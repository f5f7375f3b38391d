/*
 * Close listener for the recommended-subscription view that drops that node from the adapter's
 * data and redraws the list.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsView;

class NewsRecSubsListener implements NewsRecSubsView.OnCloseListener {
    final ArticleContentAdapter adapter;

    NewsRecSubsListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClose() {
        // 移除推荐订阅节点
        adapter.dataSource.removeMatching(33,
                new ArticleIndexMatcher(this));
        // Without this the list keeps showing the removed row until the next data change.
        adapter.notifyDataSetChanged();
    }
}
