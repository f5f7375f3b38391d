/*
 * Article row without pictures: it only supplies the no-picture layout to CommonArticleView and
 * adds no behaviour of its own.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;

import com.iflytek.readassistant.R;

/**
 * 无图片列表文章视图
 *
 */
public class NoPicArticleView extends CommonArticleView {
    private static final String TAG = "NoPicArticleView";

    public NoPicArticleView(Context context) {
        super(context, R.layout.ra_view_template_no_pic_article);
    }

}
