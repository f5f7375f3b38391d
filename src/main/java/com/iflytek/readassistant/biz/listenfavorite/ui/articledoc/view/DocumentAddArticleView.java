/*
 * Row view that inflates the add-article layout and makes the whole row clickable, handing clicks
 * to AddArticleClickListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

public class DocumentAddArticleView extends LinearLayout {
    public DocumentAddArticleView(Context context) {
        this(context, null);
    }

    public DocumentAddArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentAddArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so each instance inflates the layout and attaches the click
     * listener exactly once.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_add_article_item, this);
        setOnClickListener(new AddArticleClickListener(this));
    }
}
