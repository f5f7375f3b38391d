/*
 * Dispatches clicks on an article row by view id to the row's listener. The listener and article
 * are read at click time, so rebinding a recycled row changes what a later click reports. Clicks
 * from other ids, or with no listener, do nothing.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.R;

class DayListenItemClickListener implements View.OnClickListener {

    final DayListenArticleView itemView;

    DayListenItemClickListener(DayListenArticleView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.day_listen_article_item_root) {
            if (itemView.listener != null) {
                itemView.listener.onArticleClick(itemView.article);
            }
        } else if (viewId == R.id.day_listen_article_item_play_part) {
            if (itemView.listener != null) {
                itemView.listener.onPlayClick(itemView, itemView.article);
            }
        }
    }
}
