/*
 * A clickable row that shows a display text and holds a URL. setDisplayText updates the text view
 * at once, while setUrl only stores the value.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * Recommend row showing a display text and holding a URL. The click is handled by
 * RecommendUrlClickListener.
 */
public class RecommendUrlView extends FrameLayout {

    private static final String TAG = "RecommendUrlView";

    /**
     * Stays null until a non-empty URL is set.
     */
    private String url;

    private FrameLayout container;

    private TextView keywordView;

    private String displayText;

    public RecommendUrlView(Context context) {
        this(context, null);
    }

    public RecommendUrlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_recommend_url_item, this);
        keywordView = (TextView) findViewById(R.id.search_key_textview);
        container = (FrameLayout) findViewById(R.id.layout_recommend_url);
        // The listener is attached in initView, so every instance is clickable from construction,
        // before any URL is set.
        setOnClickListener(new RecommendUrlClickListener(this));
    }

    public void setUrl(String url) {
        // Empty URLs are ignored, so the previous URL is kept.
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        this.url = url;
    }

    public void setDisplayText(String text) {
        // Any value, null included, goes straight to the text view; unlike setUrl, there is no
        // empty check.
        displayText = text;
        keywordView.setText(displayText);
    }
}
