/*
 * Click handler for the product-suggestion row that opens ProductSuggestActivity from the
 * adapter's context; the null extras mean the activity starts without arguments.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

class ProductSuggestClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    ProductSuggestClickListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // 点击产品建议列表项，跳转产品建议界面。
        AndroidUtil.gotoActivity(adapter.context, ProductSuggestActivity.class, null);
    }
}
