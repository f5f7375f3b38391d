/*
 * Compound entry for a document action: it stacks its children vertically, inflates a fixed layout
 * into itself and keeps references to its icon, title, detail and arrow children so callers can
 * fill them.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 文档操作入口view
 */
public class DocumentActionEntryView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView detailView;
    private ImageView arrowView;

    public DocumentActionEntryView(Context context) {
        this(context, null);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The lookups below depend on this inflation having attached the children to this view, so
        // they must come after it.
        LayoutInflater.from(context).inflate(2130903124, this);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.iflytek_tv_title);
        detailView = (TextView) findViewById(R.id.iflytek_tv_detail);
        arrowView = (ImageView) findViewById(R.id.iflytek_iv_arrow);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Takes no argument and always applies the same fixed image resource to the icon.
     */
    public final void setIcon() {
        iconView.setImageResource(2130837621);
    }
}
