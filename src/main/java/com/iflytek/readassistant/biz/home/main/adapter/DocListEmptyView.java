/*
 * A vertical LinearLayout, centered vertically, shown when a document list has no entries. Every
 * constructor chains into the three-argument one, which inflates the empty-tip layout directly
 * into this view.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

/**
 * 文档列表为空时的视图
 */
public class DocListEmptyView extends LinearLayout {

    public DocListEmptyView(Context context) {
        this(context, null);
    }

    public DocListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this view as the root attaches the layout's views as children of this
        // LinearLayout.
        inflater.inflate(R.layout.ra_view_doc_list_empty_tip, this);
    }
}
