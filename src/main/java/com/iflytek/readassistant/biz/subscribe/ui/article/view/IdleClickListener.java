/*
 * Click handler whose onClick performs no action for any click.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

class IdleClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    IdleClickListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
    }
}
