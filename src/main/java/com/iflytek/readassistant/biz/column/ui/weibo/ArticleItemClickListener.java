/*
 * Routes clicks on a WeiboNewsView row by view id to that row's listener, passing the row's
 * current article. The root view triggers onPlayClick and the play part triggers onItemClick.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * 单篇文章条目点击监听器
 */
class ArticleItemClickListener implements View.OnClickListener {
    final WeiboNewsView itemView;

    ArticleItemClickListener(WeiboNewsView itemView) {
        this.itemView = itemView;
    }


    @Override
    public void onClick(View v) {
        // Ids other than these two fall through the switch and do nothing, and a null listener
        // makes either case a no-op.
        switch (v.getId()) {
            case R.id.day_listen_article_item_root:
                if (itemView.listener == null) {
                    return;
                }
                itemView.listener.onPlayClick(itemView.article);
                break;
            case R.id.day_listen_article_item_play_part:
                if (itemView.listener != null) {
                    itemView.listener.onItemClick(itemView, itemView.article);
                }
                break;
        }
    }
}
