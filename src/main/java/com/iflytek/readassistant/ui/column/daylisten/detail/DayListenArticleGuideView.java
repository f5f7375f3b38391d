/*
 * A plain view that inflates its own layout with a single description line; setDescription
 * replaces that text.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class DayListenArticleGuideView extends LinearLayout {
    private TextView descriptionView;

    public DayListenArticleGuideView(Context context) {
        this(context, null);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, so inflation and the view lookup
     * happen for every construction path.
     */
    public DayListenArticleGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_day_listen_article_guide, this);
        descriptionView = (TextView) findViewById(R.id.day_listen_article_description);
    }

    public final void setDescription(String description) {
        descriptionView.setText(description);
    }
}
