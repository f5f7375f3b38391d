/*
 * Shows an article row without pictures by inflating the no-picture layout into CommonArticleView,
 * which supplies all binding and refresh behaviour.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.iflytek.readassistant.R;

/**
 * 无图文章布局
 */

public class NoPicArticleView extends CommonArticleView {
    private static final String TAG = "NoPicArticleView";


    public NoPicArticleView(Context context) {
        super(context, R.layout.ra_view_template_no_pic_article);
    }

}
