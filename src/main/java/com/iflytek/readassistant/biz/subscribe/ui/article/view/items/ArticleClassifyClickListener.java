/*
 * Routes taps from a time-grouped list header to its play callback. Only the play area's id is
 * handled, and the callback is read from the item view at click time. A null callback or any other
 * id does nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * 按时间分类条目的点击事件
 *
 */
class ArticleClassifyClickListener implements View.OnClickListener {
    final ArticleClassifyItemView view;

    ArticleClassifyClickListener(ArticleClassifyItemView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.article_classify_play_btn_part:
                if(view.playListener!=null){
                    view.playListener.onPlayClick();
                }
                break;
            default:
                break;
        }

    }
}
